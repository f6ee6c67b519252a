/*
 * Binds a box to an account on the server, then runs OBDAccountService for that account on a phone
 * whose local store has no box in use. The service's result codes arrive on a ResultReceiver and
 * are gathered in answers. The box the service stores is read back with
 * OBDCarProviderHelper.getOBDDefaultInfo. A second start of the same intent, without the user id
 * extra, checks the failure code.
 */
package com.tencent.obd.acount;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;
import com.tencent.obd.acount.data.CarInfo;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.acount.taf.UpdateOBDInfoCommand;
import com.tencent.obd.provider.OBDCarProviderHelper;

import host.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account's boxes: signing in on a phone with no box connected brings the boxes the account
 * bound elsewhere from the server, the last one as the box in use; a request without a user fails.
 */
@RunWith(RobolectricTestRunner.class)
public class OBDAccountServiceTest {

    @Test
    public void signingInWithoutABoxConnectedBringsTheAccountsBoxFromTheServer() {
        Host.startServer();
        Host.phone();
        Context app = RuntimeEnvironment.getApplication();
        UserAccount account = new UserAccount();
        account.setUserId(700002);
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);
        OBDBasicInfo elsewhere = new OBDBasicInfo();
        elsewhere.mSN = "SN-ACCOUNT-1";
        elsewhere.mSecretKey = "345678";
        elsewhere.mBTName = "OBD-1";
        elsewhere.mCarInfo = new CarInfo();
        elsewhere.mCarInfo.mBrand = "大众";
        // This is sent as the account saved just above, so the server holds this box under user
        // 700002.
        Host.run(new UpdateOBDInfoCommand(elsewhere));

        final List<Integer> answers = new ArrayList<Integer>();
        // Each result code is appended in the order it is delivered.
        ResultReceiver receiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                answers.add(resultCode);
            }
        };
        // The helper only queues a service start; the queued intent is taken next and run through
        // Robolectric.
        OBDAccountServiceHelper.startBindOBD(app, 700002, receiver);
        Intent bind = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(OBDAccountService.class, bind).create().startCommand(0, 1);
        // The box in use appears once the server's boxes are fetched and stored; its serial and
        // brand must then match those sent above.
        Host.await(50, () -> new OBDCarProviderHelper().getOBDDefaultInfo(app) != null);
        OBDBasicInfo inUse = new OBDCarProviderHelper().getOBDDefaultInfo(app);
        assertEquals("SN-ACCOUNT-1", inUse.mSN);
        assertEquals("大众", inUse.mCarInfo.mBrand);

        // The bind intent is copied, so the receiver and other extras stay and only the user id is
        // removed.
        Intent noUser = new Intent(bind);
        noUser.removeExtra(OBDAccountService.EXTRA_UID);
        // Start id 2 makes this a second start command.
        Robolectric.buildService(OBDAccountService.class, noUser).create().startCommand(0, 2);
        Host.await(50, () -> !answers.isEmpty());
        // The failure code is read as the first code the receiver collected.
        assertEquals(OBDAccountService.STATUS_FAILED, (int) answers.get(0));
    }
}
