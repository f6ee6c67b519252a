/*
 * Provides the waitFor and registerDevice helpers that the other test classes import, and tests
 * anonymous registration and sign-in. registerDevice saves an empty account and registers again,
 * so each caller starts as a new anonymous user whatever an earlier test stored. signIn fills in
 * the login page, checks the verify page it starts, and passes that page's result back to the
 * login page by hand, because Robolectric does not deliver results between activities built on
 * their own. It then waits until the stored account is marked as signed in.
 */
package com.tencent.ixladex.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.activity.UserLoginActivity;
import com.tencent.ixladex.sns.activity.VerifyCodeActivity;
import com.tencent.ixladex.sns.controller.MyAccountMainController;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;

import host.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Sign-in: the first start registers the device's anonymous user with the backend, and the login
 * page signs in with an account, a password and a verify code, storing the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginJobTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /**
     * Runs the main looper, its clock going on with the time waited, until the condition holds (the
     * backend answers on another thread).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // A timeout fails the test straight away, so no caller can go on after a condition that
        // never held.
        if (!host.Host.await(10, condition)) {
            fail("timed out");
        }
    }

    /** Starts as a device without an account (the stored settings outlive a test) and registers it. */
    public static UserAccount registerDevice() throws Exception {
        // Saving an empty account first wipes whatever account an earlier test left in the store.
        UserAccountDao.getInstance().save(new UserAccount());
        UserAccountManager.registerForUid(null, true);
        // The wait ends once the store gives back an account; that account is then returned to the
        // caller.
        waitFor(() -> UserAccountDao.getInstance().getUserAccount() != null);
        return UserAccountDao.getInstance().getUserAccount();
    }

    @Test
    public void firstStartRegistersAnAnonymousUser() throws Exception {
        UserAccount account = registerDevice();
        assertTrue(account.getUserId() > 0);
        assertFalse(account.getSessionId().isEmpty());
        assertFalse(account.isLoginedQQ());
    }

    /** Signs in on the login page with the account, a password and a verify code. */
    static UserLoginActivity signIn(String uin) throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                UserLoginActivity.getIntentToMe(RuntimeEnvironment.getApplication(), false)).setup().get();
        EditText userName = (EditText) login.findViewById(R.id.user_name);
        userName.setText(uin);
        Rect field = new Rect();
        assertTrue(userName.getGlobalVisibleRect(field));
        // The user name field must be wider than half of the window: for a window 480 pixels wide,
        // the field needs more than 240.
        assertTrue("the field is wide enough to read", field.width() > login.getWindow().getDecorView().getWidth() / 2);
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.login_btn).performClick();

        ShadowActivity.IntentForResult verify = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(VerifyCodeActivity.class.getName(), verify.intent.getComponent().getClassName());
        VerifyCodeActivity code = Robolectric.buildActivity(VerifyCodeActivity.class, verify.intent).setup().get();
        EditText input = (EditText) code.findViewById(R.id.input_code);
        // A two-character code leaves the verify page open, and the four-character code entered
        // next makes it finish.
        input.setText("12");
        code.findViewById(R.id.btn_sumbit).performClick();
        assertFalse("a short code is refused", code.isFinishing());
        input.setText("ab12");
        code.findViewById(R.id.btn_sumbit).performClick();
        assertTrue(code.isFinishing());

        // The verify page's result code and intent are passed to the login page by hand, because
        // Robolectric does not send them there.
        shadowOf(login).receiveResult(verify.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        waitFor(() -> UserAccountDao.getInstance().getUserAccount().isLoginedQQ());
        return login;
    }

    @Test
    public void signsInWithAccountPasswordAndVerifyCode() throws Exception {
        long anonymousId = registerDevice().getUserId();
        UserLoginActivity login = signIn("10001");
        UserAccount account = UserAccountDao.getInstance().getUserAccount();
        assertEquals(10001L, account.getUin());
        // Signing in keeps the user id that the anonymous registration gave the device.
        assertEquals(anonymousId, account.getUserId());
        assertEquals("Tester", account.getNickname());
        assertTrue(login.isFinishing());
    }

    /** The account page's sign-in popup offers QQ alone (WeChat is not installed); QQ's stand-in refuses. */
    @Test
    public void qqSignInIsRefusedByItsStandIn() throws Exception {
        registerDevice();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The login popup is shown by a controller on a plain Activity, with null as the second
        // argument.
        new MyAccountMainController(page, null).showLoginPopoupWindow();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = (ListView) popup.getContentView().findViewById(R.id.common_list);
        // Only one sign-in row is expected in the popup.
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        // Running the looper lets the refusal toast and the popup's dismissal take effect before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error:QQ is not installed", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        // After the refusal, the stored account must still not be marked as signed in.
        assertFalse(UserAccountDao.getInstance().getUserAccount().isLoginedQQ());
    }
}
