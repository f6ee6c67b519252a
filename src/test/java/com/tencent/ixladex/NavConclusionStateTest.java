package com.tencent.ixladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.data.NavRecord;
import com.tencent.ixladex.sns.activity.NavConclusionActivity;
import com.tencent.ixladex.sns.controller.DrivingSectionsMgr;
import com.tencent.ixladex.sns.model.navconclusion.LubaoPath;
import com.tencent.map.navigation.data.NaviSummary;

import host.Host;
import host.shadows.ShadowJsBridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileWriter;

/**
 * The end of a drive: its scoring page's script hands back the score, which opens the conclusion
 * page, and that page's details show the drive's track with its figures on the map; the track,
 * kept in the engine's track file, shows again when the conclusion is opened again and is what a
 * share uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class NavConclusionStateTest {

    @Test
    public void aScoredDriveOpensItsConclusionWhoseDetailsShowTheTrack() throws Exception {
        MapActivity map = Host.openMap().get();
        // the drive's record, as navigation writes it: a point each time the car reaches the next route point
        double[][] drive = {{116.4270, 39.9029}, {116.4120, 39.9029}, {116.3975, 39.9029}, {116.3975, 39.9087}};
        try (FileWriter record = new FileWriter(NavRecord.dir + "/drive1")) {
            for (int i = 0; i < drive.length; i++) {
                record.write(new NavRecord.GPSPoint((float) drive[i][1], (float) drive[i][0], 1000 + i, 1) + "\n");
            }
        }
        NaviSummary summary = new NaviSummary();
        summary.strFrom = "北京站";
        summary.strTo = "天安门";
        summary.strFile = "drive1";
        summary.distance = 2600;
        summary.endTime = System.currentTimeMillis() / 1000;
        summary.startTime = summary.endTime - 312;
        summary.fromPoint = new GeoPoint(39902900, 116427000);
        summary.endPoint = new GeoPoint(39908700, 116397500);
        new DrivingSectionsMgr(map).getInfoAndGoWebActivity(summary, true);
        Host.pump(300);

        // As the page's script does: loaded, then the scores.
        DrivingSectionsMgr.WebAppInterface scoring = (DrivingSectionsMgr.WebAppInterface) ShadowJsBridgeWebView.bridge("drivingsections");
        scoring.getcontent("onloaded");
        scoring.getcontent("totalScore=85&level=%E8%89%AF&speed=90&accelerat=80&brake=85&turning=88&efficiency=70"
                + "&consumption=75&safeSpeed=90&safe=88&hint=keep&speeding=1&acceleratCount=2&brakeCount=0&turningCount=1"
                + "&distance=2.6&averageSpeed=99&maxSpeed=43&time=5&star=4&overSpeed=10%&overAccelerat=20%&overBrake=0%"
                + "&overTurn=5%&bottom=ok&shareTitle=drive&coverTotal=100&coverNum=80&coverStr=s&coverInfo=i&template=score");
        Host.pump(500);
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(NavConclusionActivity.class.getName(), started.getComponent().getClassName());

        Robolectric.buildActivity(NavConclusionActivity.class, started).setup();
        ((NavConclusionActivity.WebAppInterface) ShadowJsBridgeWebView.bridge("detail")).clickOnDetail();
        Host.pump(300);
        assertTrue(String.valueOf(map.getState()), map.getState() instanceof NavConclusionState);
        assertEquals("2.6km", ((TextView) map.findViewById(R.id.tv_new_end_driving_time)).getText().toString());
        assertTrue(map.findViewById(R.id.tv_new_end_driving_time).getGlobalVisibleRect(new android.graphics.Rect()));
        // the title row shows 轨迹 and 分享 whole on the screen
        Rect screen = new Rect();
        map.getWindow().getDecorView().getGlobalVisibleRect(screen);
        for (int id : new int[] {R.id.bar_title_text, R.id.right_button}) {
            View v = map.findViewById(id);
            Rect r = new Rect();
            assertTrue(((TextView) v).getText() + " off screen", v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && screen.contains(r));
        }
        assertEquals("1", ((TextView) map.findViewById(R.id.tv_new_end_speeding_frequency)).getText().toString());
        assertTrack(drive, (NavConclusionState) map.getState());

        // opened again (from the week's list, say), the details draw the track from the engine's file
        Robolectric.buildActivity(NavConclusionActivity.class, started).setup();
        ((NavConclusionActivity.WebAppInterface) ShadowJsBridgeWebView.bridge("detail")).clickOnDetail();
        Host.pump(300);
        NavConclusionState again = (NavConclusionState) map.getState();
        assertTrack(drive, again);
        // a share uploads the track read back from that file
        LubaoPath shared = new LubaoPath();
        assertTrue(shared.setTrackFromDrivingSectionsInfo(again.drivingInfo));
        assertEquals(drive.length - 1, shared.track.segments.get(0).points.lngs.diff.size());
        assertEquals(drive[0][0], shared.track.segments.get(0).points.lngs.start, 1e-5);
    }

    /** The track drawn runs from the drive's first point to its last. */
    private static void assertTrack(double[][] drive, NavConclusionState state) {
        GeoPoint from = state.overlay.getFrom();
        GeoPoint to = state.overlay.getTo();
        assertEquals(drive[0][0], from.getLongitudeE6() / 1e6, 1e-5);
        assertEquals(drive[0][1], from.getLatitudeE6() / 1e6, 1e-5);
        assertEquals(drive[drive.length - 1][0], to.getLongitudeE6() / 1e6, 1e-5);
        assertEquals(drive[drive.length - 1][1], to.getLatitudeE6() / 1e6, 1e-5);
    }
}
