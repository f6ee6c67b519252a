package com.tencent.ixladex.sns;

import static com.tencent.ixladex.sns.UserLoginJobTest.registerDevice;
import static com.tencent.ixladex.sns.UserLoginJobTest.signIn;
import static com.tencent.ixladex.sns.UserLoginJobTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.ixladex.sns.activity.ExitAccountActivity;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;

import host.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Logout: the signed-in user leaves, and the device goes on as a new anonymous user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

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
        UserAccount signedIn = UserAccountDao.getInstance().getUserAccount();

        ExitAccountActivity exit = Robolectric.buildActivity(ExitAccountActivity.class).setup().get();
        button(exit.getWindow().getDecorView(), "退出登录").performClick();
        waitFor(() -> exit.isFinishing());

        UserAccount after = UserAccountDao.getInstance().getUserAccount();
        assertFalse(after.isLoginedQQ());
        assertNotEquals(signedIn.getUserId(), after.getUserId());
        assertNotEquals(signedIn.getSessionId(), after.getSessionId());
    }
}
