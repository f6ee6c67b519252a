/*
 * Walks the congestion queries against the local BackendServer. CongestionReporterCommand is built
 * with one Results callback, and each query's answer comes back through one of its methods, each
 * of which records the return code and sets done. The first test chains three steps: the city
 * list, that city's hot and all locations, then the detail of a hot location. Each step is awaited
 * before the next, since each uses an id from the previous answer. The second test asks for an
 * unknown id and expects a code other than SUCCESS.
 */
package com.tencent.ixladex.routefavorite.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;

import host.server.BackendServer;

import ixladex.city_info_s;
import ixladex.hot_and_all_locations_response_t;
import ixladex.location_detail_t;
import ixladex.location_info_t;
import ixladex.location_response_t;
import ixladex.predict_traffic_info_t;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * City congestion: the city list, a city's points and a point's detail with its roads' traffic
 * now and ahead; an unknown point is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CongestionReporterCommandTest {

    /**
     * One callback serves the whole test, and each answer overwrites code, so each assert on code
     * must follow its own await.
     */
    private final Results results = new Results();
    private CongestionReporterCommand command;

    @Before
    public void setUp() {
        BackendServer.start();
        UserAccount account = new UserAccount();
        account.setUserId(System.nanoTime());
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);
        // The command holds this callback and reports every query's answer to it.
        command = new CongestionReporterCommand(results);
    }

    @Test
    public void cityPointsAndDetailWithTraffic() {
        command.getCityList();
        await();
        assertEquals(CongestionReporterCommand.SUCCESS, results.code);
        // The first city of the list supplies the id for the next query.
        city_info_s city = results.cities.get(0);
        assertFalse(city.city_id.isEmpty());

        command.getHotAndAllLocations(city.city_id);
        await();
        assertEquals(CongestionReporterCommand.SUCCESS, results.code);
        // The first hot location supplies the id for the detail query, and county_infos must not
        // be empty either.
        location_info_t hot = results.hotAndAll.hot_location_infos.get(0);
        assertFalse(results.hotAndAll.county_infos.isEmpty());

        command.getLocationDetail(hot.location_id);
        await();
        assertEquals(CongestionReporterCommand.SUCCESS, results.code);
        location_detail_t detail = results.detail.location_detail_response.location_detail;
        assertEquals(4, detail.bound.size());
        assertFalse(detail.traffic_infos.isEmpty());
        // A level for now and for each of the next three half hours, over a line of points.
        for (predict_traffic_info_t road : detail.traffic_infos) {
            assertEquals(4, road.color.size());
            assertTrue(road.pointList.size() >= 4);
        }
    }

    @Test
    public void unknownPointIsRefused() {
        // The server does not know this id; the test checks only that the code is not SUCCESS,
        // whatever detail comes back.
        command.getLocationDetail("nowhere");
        await();
        assertFalse(CongestionReporterCommand.SUCCESS == results.code);
    }

    private void await() {
        results.done = false;
        // If done never becomes true, Host.await returns false and the test fails with "no
        // answer".
        assertTrue("no answer", host.Host.await(0, () -> results.done));
    }

    /**
     * Implements every method of the callback interface; even the ones these tests never read
     * record the code and end the wait, so any answer, whichever query it belongs to, stops await.
     */
    private static final class Results implements CongestionReporterCommand.ICongestionReporterCallback {
        /**
         * done is written last in finish, so the volatile write also publishes code and the stored
         * answers to the test thread that reads done.
         */
        volatile boolean done;
        int code;
        ArrayList<city_info_s> cities;
        hot_and_all_locations_response_t hotAndAll;
        GetLocationDetail.LocationDetail detail;

        private void finish(int retCode) {
            code = retCode;
            done = true;
        }

        public void onAllLocationResult(int retCode, GetAllLocation.AllLocation allLocation) {
            finish(retCode);
        }

        public void onCityListResult(int retCode, ArrayList<city_info_s> cityList) {
            cities = cityList;
            finish(retCode);
        }

        public void onHotLocationsResult(int retCode, ArrayList<location_info_t> hotList) {
            finish(retCode);
        }

        public void onHotLocationsByCityNameResult(int retCode, ArrayList<location_info_t> hotList) {
            finish(retCode);
        }

        /**
         * The location id passed along with the detail is not kept.
         */
        public void onLocationDetailResult(int retCode, GetLocationDetail.LocationDetail locDetail, String locId) {
            detail = locDetail;
            finish(retCode);
        }

        public void onLocationListResult(int retCode, ArrayList<location_response_t> locList) {
            finish(retCode);
        }

        public void onPredictTrafficResult(int retCode, ArrayList<predict_traffic_info_t> predictInfos) {
            finish(retCode);
        }

        public void onHotAndAllLocationsByNameResult(int retCode, hot_and_all_locations_response_t response) {
            finish(retCode);
        }

        public void onHotAndAllLocationsResult(int retCode, hot_and_all_locations_response_t response) {
            hotAndAll = response;
            finish(retCode);
        }
    }
}
