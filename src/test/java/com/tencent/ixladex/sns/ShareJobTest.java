/*
 * Holds three independent checks. The first opens the PK page with a driver's score info and taps
 * share. In the panel it picks the third app, which is not installed here, and expects the panel
 * to close and a failure toast to show. The second builds the share adapter with a null list and
 * gives it items afterwards. The third gives subShortLink a text that has no link in it.
 */
package com.tencent.ixladex.sns;

import static com.tencent.ixladex.sns.UserLoginJobTest.registerDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.activity.NavSummaryPKActivity;
import com.tencent.ixladex.sns.adapter.ShareAdapter;
import com.tencent.locationshare.data.LocationShareMgr;

import host.server.BackendServer;

import ixladex.user_score_info_t;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Sharing the PK page: the share panel lists the apps, and a share to Qzone goes to the QQ stand-in,
 * which is not installed, so the user is told the share failed; a share list draws the rows it is given;
 * a shared text without a link has no short link.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Test
    public void pkPageSharedToQzoneFailsWithoutQq() throws Exception {
        registerDevice();
        // Registering first gives the page a stored account, and the score record is passed to the
        // page as the userInfo extra.
        user_score_info_t driver = new user_score_info_t(92, "", "老司机", "best800001", 4.6, 800001L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavSummaryPKActivity.class)
                .putExtra("userInfo", driver);
        NavSummaryPKActivity pk = Robolectric.buildActivity(NavSummaryPKActivity.class, intent).setup().get();
        pk.findViewById(R.id.share_btn).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        GridView apps = (GridView) panel.findViewById(R.id.gv_share);
        // The panel lists four apps, and the one under test is at position 2.
        assertEquals(4, apps.getAdapter().getCount());
        assertEquals("QQ空间", apps.getItemAtPosition(2));

        // The item click is given position 2 and id 2 with a null view.
        apps.performItemClick(null, 2, 2);
        // Running the looper lets the dismiss and the toast that the click queued take effect
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isShowing());
        // The toast uses its own layout, so the text is read from its message_text view rather
        // than from a standard toast.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message_text);
        assertEquals("分享失败", toast.getText().toString());
    }

    @Test
    public void anAdapterBuiltWithoutItemsDrawsTheItemsGivenLater() {
        // The adapter starts with a null list. Its item builder ignores the item and returns a
        // plain TextView.
        ShareAdapter adapter = new ShareAdapter(null, (i, view, parent, item) -> new TextView(RuntimeEnvironment.getApplication()));
        adapter.update(Arrays.asList("QQ空间"));
        // The view is asked for with a null convertView and a null parent, so drawing must not
        // depend on either one.
        assertNotNull(adapter.getView(0, null, null));
    }

    @Test
    public void aShareTextWithoutALinkGivesNoShortLink() {
        // A text with no link gives an empty string, not null.
        assertEquals("", LocationShareMgr.subShortLink("我在天安门，快来找我"));
    }
}
