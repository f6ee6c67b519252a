/*
 * Navigation summary and week rank tests run against a BackendServer started once for the class.
 * The week rank test simulates a GPS fix and reads driver nicknames from the list adapter. The
 * other-driver test checks the score carried in the URL the summary page loads. The scoring test
 * reaches DrivingSectionsMgr's private WebView by reflection and calls the template's JavaScript
 * bridge as the page would. It then checks the stored score, its upload id and the track upload.
 * The last test stores a failed upload's request and has UploadOneConclusion send it.
 */
package com.tencent.ixladex.sns;

import static com.tencent.ixladex.sns.UserLoginJobTest.registerDevice;
import static com.tencent.ixladex.sns.UserLoginJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.sns.controller.DrivingSectionsMgr;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.model.GetNavInfoCommand;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.navconclusion.UploadConclusionCommand;
import com.tencent.ixladex.sns.model.navconclusion.UploadNavTrackPageDataCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.map.navigation.data.NaviSummary;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.sns.activity.NavSummaryOtherActivity;
import com.tencent.ixladex.sns.activity.WeekRankActivity;

import host.server.BackendServer;

import ixladex.user_score_info_t;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The week rank lists the drivers who drove near the user; another driver's navigation summary
 * from it fetches their best drive and shows it with its score. A drive is scored by the score
 * template, a page whose JavaScript Robolectric does not run: the test calls its Java bridge as
 * the page would, and the score is kept and uploaded, and the drive's track with it when shared
 * (NavConclusionStateTest follows it to the conclusion page).
 */
@RunWith(RobolectricTestRunner.class)
public class NavSummaryJobTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Test
    public void weekRankListsTheDriversNearby() throws Exception {
        registerDevice();
        // LocationHelper is set up with the application before the fix is simulated.
        LocationHelper.getInstance().init(RuntimeEnvironment.getApplication());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.91);
        fix.setLongitude(116.40);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        // Robolectric's shadow LocationManager hands this fix to its registered listeners.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);

        WeekRankActivity rank = Robolectric.buildActivity(WeekRankActivity.class).setup().get();
        ListView list = (ListView) rank.findViewById(R.id.week_rank_list);
        // The adapter is only set once the rank has been loaded.
        waitFor(() -> list.getAdapter() != null);
        List<String> nicks = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Null items are skipped, so only real rank entries contribute a nickname.
            if (item != null) {
                nicks.add(((user_score_info_t) item).nick);
            }
        }
        assertTrue(nicks.toString(), nicks.contains("老司机") && nicks.contains("小明"));
        assertFalse("a driver in another city is not nearby", nicks.contains("阿强"));
    }

    @Test
    public void showsAnotherDriversBestDrive() throws Exception {
        registerDevice();
        // The 92 in this record is the score the loaded URL has to carry.
        user_score_info_t driver = new user_score_info_t(92, "", "老司机", "best800001", 4.6, 800001L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavSummaryOtherActivity.class)
                .putExtra("userInfo", driver);
        NavSummaryOtherActivity summary = Robolectric.buildActivity(NavSummaryOtherActivity.class, intent).setup().get();
        WebView page = (WebView) summary.findViewById(R.id.nav_summary_wv);
        // The wait ends once the WebView has loaded any URL, which is then checked for the score.
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("totalScore=92"));
    }

    /** The score template's answer: score, level, the part scores, counts, distance and speeds, indexes, texts. */
    static final String SCORED = "totalScore=86&level=%E8%80%81%E5%8F%B8%E6%9C%BA&speedScore=20&acceleratScore=18"
            + "&brakeScore=17&turnScore=16&fuelEfficiencyScore=8&fuelConsumptionScore=7&safeSpeedScore=9&safeScore=88"
            + "&hint=&speedingCount=1&acceleratCount=2&brakeCount=1&turnCount=0&distance=3.2&averageSpeed=30"
            + "&maxSpeed=61&drivingTime=384&star=4&overSpeedIndex=10%&overAcceleratIndex=5%&overBrakeIndex=3%"
            + "&overTurnIndex=0%&hintBottom=&shareTitle=&coverTotal=100&coverNum=60&coverStr=&coverInfo=&templateName=index";

    @Test
    public void aDriveScoredByTheTemplateIsKeptAndUploaded() throws Exception {
        MapActivity map = host.Host.openMap().get();
        registerDevice();
        NaviSummary drive = new NaviSummary();
        drive.strFrom = "北京站";
        drive.strTo = "天安门";
        drive.strFile = "drive-test";
        drive.fromPoint = new GeoPoint(39902900, 116427000);
        // 384 s of driving over 3200 m matches the template answer's drivingTime=384 and
        // distance=3.2.
        drive.startTime = System.currentTimeMillis() / 1000 - 384;
        drive.endTime = drive.startTime + 384;
        drive.distance = 3200;
        DrivingSectionsMgr scoring = new DrivingSectionsMgr(map);
        scoring.getInfoAndGoWebActivity(drive, true);
        host.Host.pump(500);
        // Reflection reaches the private webView field, so this string must match the field's
        // name.
        java.lang.reflect.Field page = DrivingSectionsMgr.class.getDeclaredField("webView");
        page.setAccessible(true);
        WebView template = (WebView) page.get(scoring);
        // The bridge is registered under the name "drivingsections"; its methods are called by
        // reflection, with getcontent as the page's entry point.
        Object bridge = shadowOf(template).getJavascriptInterface("drivingsections");

        // The loaded page asks for the drive, and the app hands it over.
        bridge.getClass().getMethod("getcontent", String.class).invoke(bridge, "onloaded");
        // Pumping lets the app answer by loading a javascript: URL into the template.
        host.Host.pump(500);
        String handed = shadowOf(template).getLastLoadedUrl();
        // The drive is handed to the page as JSON inside an init(...) call, with the distance in
        // metres.
        assertTrue(handed, handed.startsWith("javascript:init(") && handed.contains("\"totalDistance\":3200"));

        // Passing SCORED to getcontent plays the template returning its score.
        bridge.getClass().getMethod("getcontent", String.class).invoke(bridge, SCORED);
        host.Host.pump(2000);
        // The week's best score is this drive, the only one scored.
        DrivingSectionsInfo kept = DrivingSectionsDBManager.getInstance().queryCurWeekMaxScore(null);
        assertEquals("86", kept.getTotalScore());
        assertEquals("老司机", kept.getDrivingLevel());
        // the template's average speed gives way to the drive's: 3.2 km in 384 s, 30 km/h
        assertEquals("30", kept.getAverage_speed());
        // The upload id is written only after the server accepts the score; it starts with "nav".
        waitFor(() -> DrivingSectionsDBManager.getInstance().queryCurWeekMaxScore(null).getUploadScoreId().startsWith("nav"));

        // Shared, the drive's track goes up compressed with the score's id, and gets its own id.
        String uploadId = DrivingSectionsDBManager.getInstance().queryCurWeekMaxScore(null).getUploadScoreId();
        // Host.run executes the command and returns its result string, here the track's own id.
        String track = host.Host.run(new UploadNavTrackPageDataCommand("{\"track\":\"116.4270,39.9029;116.3975,39.9087\"}", uploadId));
        assertTrue(track, track.startsWith("track"));
    }

    @Test
    public void aScoreKeptWhenItsUploadFailedGoesUpLater() throws Exception {
        registerDevice();
        NaviSummary drive = new NaviSummary();
        drive.strFrom = "北京站";
        drive.strTo = "天安门";
        drive.strFile = "drive-kept";
        DrivingSectionsInfo scored = new DrivingSectionsInfo();
        scored.setFileurl(drive.strFile);
        scored.setTotalScore("86");
        scored.setStarLevel("4");
        // The scored row is stored under the drive's file name, which later looks up both the row
        // and its kept request.
        DrivingSectionsDBManager.getInstance().insert2DB(scored);
        // as a failed upload leaves it: the request it built, kept under the drive's file
        UploadConclusionCommand failed = new UploadConclusionCommand(SCORED, drive, scored);
        failed.setUserLogin(UserAccountManager.getUserLogin(UserAccountDao.getInstance().getUserAccount()));
        // The request is built before SaveToDb, which stores that built request.
        failed.packetRequest();
        failed.SaveToDb();

        // the week rank page sends the kept one
        final String[] done = new String[1];
        // The kept request is found by the drive's file name and sent again.
        new UploadConclusionCommand().UploadOneConclusion(drive.strFile, new TafRemoteCommand.TafRemoteCommandCallback<Void, String>() {
            public void onPreExecute(String state, Void param) {
            }

            public void onPostExecute(String state, String result) {
                done[0] = state;
            }
        });
        waitFor(() -> done[0] != null);
        assertEquals("SERVER_SUCCESS", done[0]);
        String id = DrivingSectionsDBManager.getInstance().queryUploadScoreId(drive.strFile);
        // The id recorded after the upload fetches back the same SCORED string that was uploaded.
        assertEquals(SCORED, host.Host.run(new GetNavInfoCommand(id)));
    }
}
