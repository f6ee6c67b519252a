/*
 * Plans drive routes against the local BackendServer that is started before each test, for an
 * account saved in UserAccountDao. plan sets the endpoints and mode on the shared
 * RouteSearchParams, registers an observer on RouteSearcher, starts the search and waits until the
 * observer's callback writes a code. It then unregisters the observer and returns the answer as a
 * RouteSearchResult. The answer fields are volatile so that the waiting test thread sees what the
 * callback writes.
 */
package com.tencent.ixladex.route.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;

import host.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Route planning: a drive search between two places gives several routes, each with its time,
 * distance, traffic and turn segments; a search that cannot be planned gives none.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteSearcherTest {

    private volatile Object answer;
    /**
     * -1 means no answer yet: plan resets it before each search and waits until the callback
     * overwrites it.
     */
    private volatile int code = -1;

    @Before
    public void setUp() {
        BackendServer.start();
        UserAccount account = new UserAccount();
        account.setUserId(System.nanoTime());
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);
    }

    @Test
    public void driveSearchGivesRoutesWithTimeDistanceAndTraffic() {
        // Coordinates are given in degrees and turned into E6 integers by poi.
        RouteSearchResult result = plan(poi("国贸", 39.909, 116.461), poi("中关村", 39.984, 116.316));

        assertTrue(result.parserOk);
        assertTrue(result.routes.size() > 1);
        for (Route route : result.routes) {
            assertTrue(route.distance > 10000);
            assertTrue(route.time > 0);
            assertFalse(route.traffics.isEmpty());
            // The start mark, a segment a leg, the end mark.
            assertTrue(route.segments.size() >= 3);
            // Index 0 is the start mark, so the first leg's text, at index 1, must start with 沿.
            assertTrue(route.segments.get(1).getInfo().startsWith("沿"));
        }
        // The straight line is the shortest of them.
        Route last = result.routes.get(result.routes.size() - 1);
        assertTrue(last.distance < result.routes.get(0).distance);
    }

    @Test
    public void searchFromAPlaceToItselfGivesNoRoute() {
        // With the same start and end, the code is still 0, as plan asserts, but parserOk is false
        // and no routes come back.
        RouteSearchResult result = plan(poi("国贸", 39.909, 116.461), poi("国贸", 39.909, 116.461));

        assertFalse(result.parserOk);
        assertTrue(result.routes.isEmpty());
    }

    private RouteSearchResult plan(Poi from, Poi to) {
        RouteSearchParams params = RouteSearchParams.getInstance();
        params.setFromSomeWhereToSomeWhere(from, to);
        params.setType(1);
        params.setFeature(0);
        Observer observer = new Observer() {
            public void onResult(int reason, Object param) {
                code = reason;
                answer = param;
            }
        };
        code = -1;
        answer = null;
        RouteSearcher.getInstance().registerObserver(observer);
        RouteSearcher.getInstance().searchRoutes(false, -1f, 0, "", 0f);
        // The boolean from Host.await is not checked here, so a wait that runs out shows up as
        // code still -1, which fails the assert below.
        host.Host.await(0, () -> code != -1);
        // The observer is unregistered before the assertions, so a failing test leaves no observer
        // on the shared RouteSearcher.
        RouteSearcher.getInstance().unregisterObserver(observer);
        assertEquals(0, code);
        assertTrue("no answer", answer instanceof RouteSearchResult);
        return (RouteSearchResult) answer;
    }

    private static Poi poi(String name, double lat, double lng) {
        Poi poi = new Poi();
        poi.name = name;
        // The cast truncates toward zero rather than rounding, so a product just below a whole E6
        // step comes out one unit short.
        poi.point = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
        return poi;
    }
}
