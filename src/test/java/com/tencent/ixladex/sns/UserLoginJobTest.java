package com.tencent.ixladex.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.activity.UserLoginActivity;
import com.tencent.ixladex.sns.activity.VerifyCodeActivity;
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

    /** Runs the main looper until the condition holds (the backend answers on another thread). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static UserAccount registerDevice() throws Exception {
        UserAccountManager.registerForUid(null, true);
        waitFor(() -> UserAccountDao.getInstance().getUserAccount() != null);
        return UserAccountDao.getInstance().getUserAccount();
    }

    @Test
    public void firstStartRegistersAnAnonymousUser() throws Exception {
        assertNull(UserAccountDao.getInstance().getUserAccount());
        UserAccount account = registerDevice();
        assertTrue(account.getUserId() > 0);
        assertFalse(account.getSessionId().isEmpty());
        assertFalse(account.isLoginedQQ());
    }

    @Test
    public void signsInWithAccountPasswordAndVerifyCode() throws Exception {
        long anonymousId = registerDevice().getUserId();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                UserLoginActivity.getIntentToMe(RuntimeEnvironment.getApplication(), false)).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText("10001");
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.login_btn).performClick();

        ShadowActivity.IntentForResult verify = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(VerifyCodeActivity.class.getName(), verify.intent.getComponent().getClassName());
        VerifyCodeActivity code = Robolectric.buildActivity(VerifyCodeActivity.class, verify.intent).setup().get();
        EditText input = (EditText) code.findViewById(R.id.input_code);
        input.setText("12");
        code.findViewById(R.id.btn_sumbit).performClick();
        assertFalse("a short code is refused", code.isFinishing());
        input.setText("ab12");
        code.findViewById(R.id.btn_sumbit).performClick();
        assertTrue(code.isFinishing());

        shadowOf(login).receiveResult(verify.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        waitFor(() -> UserAccountDao.getInstance().getUserAccount().isLoginedQQ());
        UserAccount account = UserAccountDao.getInstance().getUserAccount();
        assertEquals(10001L, account.getUin());
        assertEquals(anonymousId, account.getUserId());
        assertEquals("Tester", account.getNickname());
        assertTrue(login.isFinishing());
    }
}
