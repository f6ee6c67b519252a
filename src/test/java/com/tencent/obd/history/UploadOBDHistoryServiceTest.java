/*
 * Stores a box in use and one recorded drive, then runs UploadOBDHistoryService twice for the same
 * saved account: first without the QQ sign-in flag, then with it. The server's news for the box,
 * read with GetCarNewsCommand, shows whether the drive arrived. After the second run, the drive
 * must also no longer be listed as not uploaded for user 700001.
 */
package com.tencent.obd.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;
import com.tencent.obd.acount.data.CarInfo;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.core.data.RouteHead;
import com.tencent.obd.provider.OBDCarProviderConfigs;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.provider.OBDProviderHelper;
import com.tencent.obd.taf.GetCarNewsCommand;

import host.Host;

import ixladex.call_back_info_t;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The history upload: a drive the box recorded (no fault codes in it) goes to the server once the
 * user is signed in with QQ, and is then marked uploaded; signed out, nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadOBDHistoryServiceTest {

    @Test
    public void aDriveReachesTheServerOnlyOnceSignedIn() throws Exception {
        Host.startServer();
        Host.phone();
        Context app = RuntimeEnvironment.getApplication();
        OBDBasicInfo box = new OBDBasicInfo();
        box.mSN = "SN-UPLOAD-1";
        box.mUid = OBDCarProviderConfigs.CACHE_UID; // the box in use
        box.mCarInfo = new CarInfo();
        box.mSecretKey = "345678";
        // The box is saved through the car provider as the default box.
        new OBDCarProviderHelper().insertDefaultOBDInfo(app, box);
        RouteHead drive = new RouteHead();
        drive.mRouteId = 7;
        drive.mSN = box.mSN;
        drive.mUid = -1;
        drive.mStartTime = 1000;
        drive.mEndTime = 1900;
        // A mileage of 2300 is what the server's news later reports as 2.3 公里.
        drive.mRouteMileage = 2300;
        new OBDProviderHelper().insertHistorys(app, Collections.singletonList(drive));
        UserAccount account = new UserAccount();
        account.setUserId(700001);
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);

        upload();
        // Without the QQ flag, the news title has not changed to the drive's summary.
        assertEquals("欢迎使用路宝盒子", Host.run(new GetCarNewsCommand(box.mSN)).info_title);

        // The same account is saved again with the QQ flag set, so the next run counts as signed
        // in with QQ.
        account.setLoginedQQ(true);
        UserAccountDao.getInstance().save(account);

        upload();
        // Waits for both effects together: the server's news naming the 2.3 km drive, and
        // getListRouteHeadNoUpload returning null once no unuploaded drive is left for 700001.
        Host.await(50, () -> "最近一次行程 2.3 公里".equals(Host.run(new GetCarNewsCommand(box.mSN)).info_title)
                && new OBDProviderHelper().getListRouteHeadNoUpload(app, "false", 700001) == null);
        call_back_info_t news = Host.run(new GetCarNewsCommand(box.mSN));
        assertEquals("最近一次行程 2.3 公里", news.info_title);
        assertNull(new OBDProviderHelper().getListRouteHeadNoUpload(app, "false", 700001));
    }

    /** Starts the service as the map does and gives its worker thread time to send. */
    private static void upload() {
        // startCommand(0, 1) runs the service once with no flags and start id 1.
        Robolectric.buildService(UploadOBDHistoryService.class).create().startCommand(0, 1);
        Host.pump(3000);
    }
}
