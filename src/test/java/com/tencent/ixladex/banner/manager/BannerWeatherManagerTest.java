/*
 * Checks the car service banner's data by setting a city on the BannerWeatherManager singleton,
 * running it, and waiting for its listener. Before each test, the backend server is started, a
 * user account with a session is saved, and a listener is registered that records what it is
 * given. A known city must yield its weather and one unexpired operation, and an unknown city must
 * yield null data.
 */
package com.tencent.ixladex.banner.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;

import host.server.BackendServer;

import ixladex.banner_info_t;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The banner of the car service page: the weather of the located city with the operations that
 * are still running, and nothing for a city the server has no weather for.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerWeatherManagerTest {

    /**
     * One-element arrays let the anonymous listener store results that the test methods read;
     * called tells a call with null data apart from no call at all.
     */
    private final banner_info_t[] received = new banner_info_t[1];
    private final boolean[] called = new boolean[1];

    @Before
    public void setUp() {
        BackendServer.start();
        UserAccount account = new UserAccount();
        // nanoTime gives each run a distinct user id.
        account.setUserId(System.nanoTime());
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);
        BannerWeatherManager.getInstance().setListener(new BannerWeatherManager.BannerWeatherListener() {
            public void updateBanner(banner_info_t data) {
                received[0] = data;
                called[0] = true;
            }
        });
    }

    @Test
    public void weatherOfTheCityAndLiveOperations() {
        query("北京市");
        assertEquals("北京", received[0].weather_info.city);
        assertEquals(2, received[0].weather_info.limit_number.size());
        assertEquals(1, received[0].operation_info.size());
        // expiry_time is in seconds, so it is scaled to milliseconds before the comparison with
        // the current time.
        assertTrue(received[0].operation_info.get(0).expiry_time * 1000L > System.currentTimeMillis());
        assertEquals(received[0], BannerWeatherManager.getInstance().getDataInfo());
    }

    @Test
    public void unknownCityLeavesNoBanner() {
        query("拉萨市");
        // The listener did run, since query waited for called, but it was handed null.
        assertNull(received[0]);
        assertNull(BannerWeatherManager.getInstance().getDataInfo());
    }

    private void query(String city) {
        BannerWeatherManager.getInstance().setCity(city);
        BannerWeatherManager.getInstance().execute();
        // Fails the test if the listener is not called before the wait gives up.
        assertTrue(host.Host.await(0, () -> called[0]));
    }
}
