package com.tencent.ixladex.sns;

import static com.tencent.ixladex.sns.UserLoginJobTest.registerDevice;
import static com.tencent.ixladex.sns.UserLoginJobTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.activity.NavSummaryOtherActivity;

import host.server.BackendServer;

import ixladex.user_score_info_t;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Another driver's navigation summary from the week rank: their best drive is fetched and shown
 * on the summary page with its score.
 */
@RunWith(RobolectricTestRunner.class)
public class NavSummaryJobTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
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
