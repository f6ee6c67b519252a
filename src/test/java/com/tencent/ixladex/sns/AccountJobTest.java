/*
 * Account tests run against a BackendServer started once for the class, using registerDevice,
 * signIn and waitFor from UserLoginJobTest. Logout is driven through ExitAccountActivity's button,
 * found by its text, and is checked through the stored UserAccount. The account page's counts come
 * from MyAccountMainController, which is polled until the server's numbers show. The red-dot test
 * sends a broadcast straight to the receiver while the page is paused, then resumes it.
 */
package com.tencent.ixladex.sns;

import static com.tencent.ixladex.sns.UserLoginJobTest.registerDevice;
import static com.tencent.ixladex.sns.UserLoginJobTest.signIn;
import static com.tencent.ixladex.sns.UserLoginJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.MyRedDotStateConfig;
import com.tencent.ixladex.common.MyRedDotStateReceiver;
import com.tencent.ixladex.sns.activity.ExitAccountActivity;
import com.tencent.ixladex.sns.controller.MyAccountMainController;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;

import host.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account page shows the signed-in user and their counts from the server; logout: the
 * signed-in user leaves, and the device goes on as a new anonymous user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /**
     * Depth-first search of the view tree that returns the first Button whose text equals the
     * given text, or null if none does. contentEquals compares the characters even when getText
     * returns a styled CharSequence.
     */
    private static View button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void logoutGoesOnAsANewAnonymousUser() throws Exception {
        registerDevice();
        signIn("10002");
        // A snapshot of the signed-in account, so it can be compared with the account left after
        // logout.
        UserAccount signedIn = UserAccountDao.getInstance().getUserAccount();

        ExitAccountActivity exit = Robolectric.buildActivity(ExitAccountActivity.class).setup().get();
        button(exit.getWindow().getDecorView(), "退出登录").performClick();
        // The activity finishes once logout has completed, so its finishing marks the moment the
        // new account is stored.
        waitFor(() -> exit.isFinishing());

        UserAccount after = UserAccountDao.getInstance().getUserAccount();
        assertFalse(after.isLoginedQQ());
        // A new user id and a new session both show that the device became another user, not just
        // that a login flag was cleared.
        assertNotEquals(signedIn.getUserId(), after.getUserId());
        assertNotEquals(signedIn.getSessionId(), after.getSessionId());
    }

    @Test
    public void accountPageShowsTheSignedInUserAndTheirCounts() throws Exception {
        registerDevice();
        signIn("10001");
        // a drive of 12.3 km reported by navigation counts on the account
        com.tencent.ixladex.navigation.data.ReportDriverDistanceCommand.instace.reportDistance(12300);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MyAccountMainController account = new MyAccountMainController(page, null);
        TextView kilometres = (TextView) account.getView().findViewById(R.id.kilometers_text);
        // The page shows whole kilometres, so the 12300 m drive is expected as 12.
        String twelve = page.getString(R.string.my_reports_x_kilometers, 12);
        // A one-element array lets the lambda keep a poll counter; since 0 % 100 is 0, the very
        // first poll also asks again.
        int[] polls = new int[1];
        waitFor(() -> {
            if (polls[0]++ % 100 == 0) {
                account.onResume(); // asks the server again, once a second
            }
            return twelve.contentEquals(kilometres.getText());
        });
        TextView helps = (TextView) account.getView().findViewById(R.id.help_count_text);
        // The help count is awaited on its own, because it may be filled after the distance.
        waitFor(() -> helps.length() > 0);
        // The login hint is hidden because a user is signed in.
        assertEquals(View.GONE, account.getView().findViewById(R.id.login_hint_text).getVisibility());
        assertEquals("Tester", ((TextView) account.getView().findViewById(R.id.nickname_text)).getText().toString());
        assertEquals(page.getString(R.string.help_other_to_finish_report, 0), helps.getText().toString());
    }

    @Test
    public void aPausedAccountPageTakesRedDotChangesOnlyWhenItResumes() throws Exception {
        int update = MyRedDotStateConfig.TYPE_SETTING_APP_UPDATE;
        // The dot is switched off before the page is built, so it starts hidden.
        MyRedDotStateConfig.getInstance().setShowRedForModul(update, false);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MyAccountMainController account = new MyAccountMainController(page, null);
        account.onResume();
        account.onPause(); // the Me tab is left, or its state destroyed with the map
        View dot = account.getView().findViewById(R.id.second_red_dot_icon);
        assertEquals(View.GONE, dot.getVisibility());

        // The config is set to show the dot, and the matching broadcast is handed straight to the
        // receiver.
        MyRedDotStateConfig.getInstance().setShowRedForModul(update, true);
        Intent changed = new Intent(MyRedDotStateReceiver.ACTION_REDDOT_STATE_CHANGED);
        changed.putExtra(MyRedDotStateReceiver.EXTRA_MODULE_TYPE, update);
        changed.putExtra(MyRedDotStateReceiver.EXTRA_IS_SHOW_REDDOT, true);
        MyRedDotStateReceiver.getInstance().onResult(0, changed);
        // Still hidden: the paused page does not apply the change.
        assertEquals(View.GONE, dot.getVisibility());

        account.onResume();
        // The dot shows only after the page is resumed.
        assertEquals(View.VISIBLE, dot.getVisibility());
    }
}
