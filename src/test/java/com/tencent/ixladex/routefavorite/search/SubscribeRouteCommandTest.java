/*
 * Exercises SubscribeRouteCommand against the in-process backend server, with every answer landing
 * in one Results callback that records the result code and payload and then raises a done flag.
 * setUp starts the server, saves a fresh user account with a session, and binds the command to
 * that shared Results. Each request is followed by await, which clears the flag and polls it, so
 * every assertion reads the answer to the request just made. The first test takes one route
 * through add, list, traffic, modify and delete by its returned id. The second checks that refused
 * requests come back as non-zero codes.
 */
package com.tencent.ixladex.routefavorite.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;

import host.server.BackendServer;

import ixladex.add_subr_res_t;
import ixladex.all_sub_req_t;
import ixladex.all_sub_res_t;
import ixladex.common_sub_res_t;
import ixladex.del_subr_req_t;
import ixladex.sub_basic_info_t;
import ixladex.sub_info_t;
import ixladex.sub_list_res_t;
import ixladex.sub_res_info_t;
import ixladex.sub_traffic_req_t;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Route favourites: a route subscribed with its alarm clock and week days is listed, has its
 * traffic, takes a new alarm and is deleted; the server's refusals reach the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeRouteCommandTest {

    /**
     * One instance receives every callback, and each answer overwrites its fields, so they hold
     * only the latest answer.
     */
    private final Results results = new Results();
    private SubscribeRouteCommand command;

    @Before
    public void setUp() {
        BackendServer.start();
        UserAccount account = new UserAccount();
        // nanoTime gives a different user id on each run, so the listing later holds only the one
        // route this test adds, as the size check expects.
        account.setUserId(System.nanoTime());
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);
        command = new SubscribeRouteCommand(results);
    }

    @Test
    public void subscribedRouteIsListedWithTrafficAndDeleted() {
        // Home near Tiananmen to work at Guomao, server (Mercator metre) coordinates.
        sub_basic_info_t route = new sub_basic_info_t(12957000, 4852000, "家", 12964000, 4853500, "公司",
                "08:30", "1,2,3,4,5", 0, 1, "上班", "", "1");
        command.doAddSubRoute(route);
        await();
        assertEquals(0, results.code);
        // The server-assigned id from the add answer is the key for the traffic, modify and delete
        // requests that follow.
        long id = results.added.sub_id;

        command.doGetAllSubRoute(new all_sub_req_t());
        await();
        assertEquals(1, results.all.subs.size());
        sub_info_t listed = results.all.subs.get(0);
        assertEquals(id, listed.sub_id);
        assertEquals("08:30", listed.basic_info.alarm_time);
        assertEquals("1,2,3,4,5", listed.basic_info.alarm_day);

        // The traffic request names the route by id alone; the answer must carry at least one
        // route with a positive time and some traffic details.
        command.doGetSubRouteTraffic(new sub_traffic_req_t(id));
        await();
        assertEquals(0, results.code);
        assertFalse(results.traffic.routes.isEmpty());
        assertTrue(results.traffic.routes.get(0).traffic_time > 0);
        assertFalse(results.traffic.routes.get(0).traffic_infos.isEmpty());

        // The listed record is edited in place and sent back whole, so its sub_id tells the server
        // which route to change.
        listed.basic_info.alarm_time = "07:45";
        listed.basic_info.alarm_day = "6,7";
        command.doModSubRoute(listed);
        await();
        assertEquals(0, results.code);
        // Listing again confirms that the change was stored by the server and not just kept in the
        // local object.
        command.doGetAllSubRoute(new all_sub_req_t());
        await();
        assertEquals("07:45", results.all.subs.get(0).basic_info.alarm_time);

        command.doDelSubRoute(new del_subr_req_t(id));
        await();
        assertEquals(0, results.code);
        command.doGetAllSubRoute(new all_sub_req_t());
        await();
        assertTrue(results.all.subs.isEmpty());
    }

    @Test
    public void refusalsReachTheCallbackAsFailures() {
        // Start and dest the same point: the server refuses the route.
        command.doAddSubRoute(new sub_basic_info_t(12957000, 4852000, "家", 12957000, 4852000, "家",
                "08:30", "", 0, 0, "", "", "1"));
        await();
        assertEquals(2, results.code);

        // 42 is an id this user never added, so the delete is expected to fail with -1.
        command.doDelSubRoute(new del_subr_req_t(42));
        await();
        assertEquals(-1, results.code);
    }

    /** Lets the request reach the server and its result come back through the main looper. */
    private void await() {
        // Clearing the flag first matters: a done left over from the previous answer would
        // otherwise end the wait at once.
        results.done = false;
        // Host.await returns false if the condition never holds, and the assertion then fails with
        // "no answer".
        assertTrue("no answer", host.Host.await(0, () -> results.done));
    }

    /**
     * Every callback of the interface stores its payload where a test reads it and then calls
     * finish.
     */
    private static final class Results implements SubscribeRouteCommand.ISubscribeRouteCallback {
        /**
         * The flag is volatile so the polling condition sees a write made by whichever thread
         * delivers the callback.
         */
        volatile boolean done;
        int code;
        add_subr_res_t added;
        all_sub_res_t all;
        sub_res_info_t traffic;

        /**
         * The code is set before done, so once the poll sees done the code already belongs to that
         * answer.
         */
        private void finish(int resultCode) {
            code = resultCode;
            done = true;
        }

        public void onAddSubRouteResult(int resultCode, add_subr_res_t response) {
            added = response;
            finish(resultCode);
        }

        public void onDelSubRouteResult(int resultCode, common_sub_res_t response, long routeId) {
            finish(resultCode);
        }

        public void onGetAllSubRouteResult(int resultCode, all_sub_res_t response) {
            all = response;
            // A null listing throws here, before finish, so done stays false for that answer.
            assertNotNull(response);
            finish(resultCode);
        }

        public void onGetSubRouteTrafficResult(int resultCode, sub_res_info_t response, long timestamp) {
            traffic = response;
            finish(resultCode);
        }

        /**
         * Answers whose payloads no test reads just record their code.
         */
        public void onGetSubRouteTrafficsResult(int resultCode, sub_list_res_t response) {
            finish(resultCode);
        }

        public void onModSubRouteResult(int resultCode, common_sub_res_t response, long routeId) {
            finish(resultCode);
        }

        public void onMergeAllResult(int resultCode) {
            finish(resultCode);
        }

        public void onUpgradeSubResult(int resultCode) {
            finish(resultCode);
        }
    }
}
