/*
 * Starts the car info update service against the local backend server with a signed-in account and
 * a stored catalogue version of 1. It then waits for the stored version to become 2. It also waits
 * for the new serial and model to be readable through OBDCarInfoProviderHelper.
 */
package com.tencent.ixladex.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.provider.OBDCarInfoProviderHelper;

import host.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The car info update: the service asks for the catalogue's changes since the version it holds,
 * applies the new brand, serial and model, and keeps the catalogue's version.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckCarInfoUpdateServiceTest {

    @Test
    public void newerCatalogueIsApplied() {
        BackendServer.start();
        // A signed-in account is saved before the service starts, with a nanoTime user id that
        // differs per run.
        UserAccount account = new UserAccount();
        account.setUserId(System.nanoTime());
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);
        Context context = RuntimeEnvironment.getApplication();
        // Version 1 is the point the service asks for changes since, and commit writes it before
        // the service reads it.
        GlobalConfigHelper.putInt("OBD_UPDATE_CAR_DIF_INFO_VER", 1);
        GlobalConfigHelper.commit();

        // startCommand(0, 1) runs the service once with no flags and start id 1.
        Robolectric.buildService(CheckCarInfoUpdateService.class, new Intent()).create().startCommand(0, 1);
        // The stored version moving from 1 to 2 shows the server's changes were taken.
        host.Host.await(0, () -> GlobalConfigHelper.getInt("OBD_UPDATE_CAR_DIF_INFO_VER", 0) == 2);
        assertEquals(2, GlobalConfigHelper.getInt("OBD_UPDATE_CAR_DIF_INFO_VER", 0));
        OBDCarInfoProviderHelper helper = new OBDCarInfoProviderHelper();
        // The model is waited for on its own; the asserts then expect serial 41 and model 411,
        // which the update adds.
        host.Host.await(0, () -> helper.getModel(context, 411) != null);
        assertNotNull(helper.getSerial(context, 41));
        assertTrue(helper.getModel(context, 411) != null);
    }
}
