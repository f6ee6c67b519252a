/*
 * Fetches car pooling info for a city with GetCarPoolingInfoCommand. The result is handed to the
 * manager singleton through a subclass of the callback the app uses, and the test then reads what
 * the manager kept. The second fetch, for a city without car pooling, replaces the kept info, and
 * the manager must then say it is not valid to show.
 */
package com.tencent.ixladex.sns.model;

import static com.tencent.ixladex.sns.UserLoginJobTest.registerDevice;
import static com.tencent.ixladex.sns.UserLoginJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Car pooling: the entry of the user's city is fetched and kept to show; in a city without car
 * pooling the kept entry is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class CarPoolingJobTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /**
     * The subclass calls super first, so done is set only after the manager has stored the result;
     * the wait therefore ends only once the manager is up to date.
     */
    private static void fetch(String city) throws Exception {
        final boolean[] done = new boolean[1];
        GetCarPoolingInfoCommand command = new GetCarPoolingInfoCommand(city);
        command.setCallback(new CarPoolingInfoCallback(CarPoolingEntryManager.getInstance()) {
            @Override
            public void onPostExecute(String returnCase, Object result) {
                super.onPostExecute(returnCase, result);
                done[0] = true;
            }
        });
        command.execute();
        // execute returns before the backend has answered, so the helper polls until the callback
        // has run.
        waitFor(() -> done[0]);
    }

    @Test
    public void entryOfTheCityIsShownUntilACityWithoutCarPooling() throws Exception {
        // Registering first gives the command a stored account to send with its request.
        registerDevice();
        CarPoolingEntryManager manager = CarPoolingEntryManager.getInstance();
        fetch("北京市");
        assertEquals("顺风车·北京", manager.getEntryName());
        assertTrue(manager.isValidOfCareInfo(manager.getCarPoolingInfo()));

        fetch("拉萨市");
        // The same manager now holds the second city's answer, so the entry kept from the first
        // fetch must no longer count as valid.
        assertFalse(manager.isValidOfCareInfo(manager.getCarPoolingInfo()));
    }
}
