package com.tencent.ixladex.sns;

import static com.tencent.ixladex.sns.UserLoginJobTest.registerDevice;
import static com.tencent.ixladex.sns.UserLoginJobTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.tencent.ixladex.R;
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
 * from it fetches their best drive and shows it with its score.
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
        LocationHelper.getInstance().init(RuntimeEnvironment.getApplication());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.91);
        fix.setLongitude(116.40);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);

        WeekRankActivity rank = Robolectric.buildActivity(WeekRankActivity.class).setup().get();
        ListView list = (ListView) rank.findViewById(R.id.week_rank_list);
        waitFor(() -> list.getAdapter() != null);
        List<String> nicks = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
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
        user_score_info_t driver = new user_score_info_t(92, "", "老司机", "best800001", 4.6, 800001L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavSummaryOtherActivity.class)
                .putExtra("userInfo", driver);
        NavSummaryOtherActivity summary = Robolectric.buildActivity(NavSummaryOtherActivity.class, intent).setup().get();
        WebView page = (WebView) summary.findViewById(R.id.nav_summary_wv);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("totalScore=92"));
    }
}
