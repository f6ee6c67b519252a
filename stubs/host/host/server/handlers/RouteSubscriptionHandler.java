// Part of the stand-in backend server (test scope): the route favourites and congestion
// subscriptions of servants "sub" and "subscribe".
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.add_subr_res_t;
import ixladex.all_point_req_t;
import ixladex.all_point_res_t;
import ixladex.all_route_req_t;
import ixladex.all_route_res_t;
import ixladex.all_sub_req_t;
import ixladex.all_sub_res_t;
import ixladex.common_sub_res_t;
import ixladex.del_subr_req_t;
import ixladex.inc_route_req_t;
import ixladex.inc_route_res_t;
import ixladex.merge_req_t;
import ixladex.mod_sub_point_req_t;
import ixladex.mod_sub_req_t;
import ixladex.mod_sub_res_t;
import ixladex.rank_route_traffic_req_t;
import ixladex.route_alarm_req_t;
import ixladex.route_alarm_res_t;
import ixladex.route_info_t;
import ixladex.route_traffic_info_t;
import ixladex.route_traffic_req_t;
import ixladex.route_traffic_res_t;
import ixladex.single_route_info_t;
import ixladex.sub_basic_info_t;
import ixladex.sub_com_info_t;
import ixladex.sub_info_t;
import ixladex.sub_list_req_t;
import ixladex.sub_list_res_t;
import ixladex.sub_point_info_t;
import ixladex.sub_point_query_t;
import ixladex.sub_res_info_t;
import ixladex.sub_route_info_t;
import ixladex.sub_route_req_t;
import ixladex.sub_route_res_t;
import ixladex.sub_traffic_info_t;
import ixladex.sub_traffic_req_t;
import ixladex.up_old_req_t;
import ixladex.user_login_t;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each user's subscriptions, kept by user id: the routes of servant "sub" (start, dest, alarm
 * clock and week days) with their congestion points, and the older favourite routes of servant
 * "subscribe". A route's traffic is planned on the grid of RouteSearchHandler between its start
 * and dest, its first leg slow. Codes in "res".error and under "": 0 done, 1 unknown id, 2 bad
 * request (no start or dest, or the same point).
 */
public final class RouteSubscriptionHandler {

    private final Map<Long, LinkedHashMap<Long, sub_info_t>> subs = new HashMap<Long, LinkedHashMap<Long, sub_info_t>>();
    private final Map<Long, LinkedHashMap<String, sub_point_info_t>> points = new HashMap<Long, LinkedHashMap<String, sub_point_info_t>>();
    private final Map<Long, LinkedHashMap<Long, sub_route_info_t>> routes = new HashMap<Long, LinkedHashMap<Long, sub_route_info_t>>();
    private long nextId = 5001;

    public void registerWith(BackendServer server) {
        server.register("sub", "add_sub", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return addSub(request, reply);
            }
        });
        server.register("sub", "get_all_sub", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getAllSub(request, reply);
            }
        });
        server.register("sub", "mod_sub", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return modSub(request, reply);
            }
        });
        server.register("sub", "del_sub", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return delSub(request, reply);
            }
        });
        server.register("sub", "get_sub_traffic", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getSubTraffic(request, reply);
            }
        });
        server.register("sub", "get_sub_traffics", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getSubTraffics(request, reply);
            }
        });
        server.register("sub", "add_sub_point", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return addSubPoint(request, reply);
            }
        });
        server.register("sub", "get_sub_point", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getSubPoint(request, reply);
            }
        });
        server.register("sub", "mod_sub_point", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return modSubPoint(request, reply);
            }
        });
        server.register("sub", "del_sub_point", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return delSubPoint(request, reply);
            }
        });
        server.register("sub", "merge_all", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return mergeAll(request, reply);
            }
        });
        server.register("sub", "upgrade", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return upgrade(request, reply);
            }
        });
        server.register("subscribe", "sub_route", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return subRoute(request, reply);
            }
        });
        server.register("subscribe", "get_all_route", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getAllRoute(request, reply);
            }
        });
        server.register("subscribe", "get_inc_route", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getIncRoute(request, reply);
            }
        });
        server.register("subscribe", "get_route_traffic", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getRouteTraffic(request, reply);
            }
        });
        server.register("subscribe", "del_route_traffic", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return delRouteTraffic(request, reply);
            }
        });
        server.register("subscribe", "rank_route_traffic", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return rankRouteTraffic(request, reply);
            }
        });
        server.register("subscribe", "mod_route_alarm", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return modRouteAlarm(request, reply);
            }
        });
        server.register("subscribe", "mod_sub", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return modRouteName(request, reply);
            }
        });
    }

    // ---- servant "sub": subscribed routes ----

    synchronized int addSub(UniPacket request, UniPacket reply) {
        sub_basic_info_t req = request.get("req");
        add_subr_res_t res = new add_subr_res_t();
        if (req == null || req.startx == req.destx && req.starty == req.desty) {
            res.error = 2;
        } else {
            sub_info_t sub = new sub_info_t();
            sub.sub_id = nextId++;
            sub.basic_info = req;
            subsOf(request).put(sub.sub_id, sub);
            res.sub_id = sub.sub_id;
        }
        reply.put("res", res);
        return res.error;
    }

    synchronized int getAllSub(UniPacket request, UniPacket reply) {
        all_sub_req_t req = request.get("req");
        if (req != null && req.old_user_id != 0) {
            moveSubs(req.old_user_id, userOf(request));
        }
        all_sub_res_t res = new all_sub_res_t();
        res.subs = new ArrayList<sub_info_t>(subsOf(request).values());
        reply.put("res", res);
        return 0;
    }

    synchronized int modSub(UniPacket request, UniPacket reply) {
        sub_info_t req = request.get("req");
        common_sub_res_t res = new common_sub_res_t();
        sub_info_t sub = req == null ? null : subsOf(request).get(req.sub_id);
        if (sub == null) {
            res.error = 1;
        } else {
            sub.basic_info.bak_name = req.basic_info.bak_name;
            sub.basic_info.alarm_day = req.basic_info.alarm_day;
            sub.basic_info.alarm_time = req.basic_info.alarm_time;
            sub.basic_info.on_off = req.basic_info.on_off;
        }
        reply.put("res", res);
        return res.error;
    }

    synchronized int delSub(UniPacket request, UniPacket reply) {
        del_subr_req_t req = request.get("req");
        common_sub_res_t res = new common_sub_res_t();
        res.error = req != null && subsOf(request).remove(req.sub_id) != null ? 0 : 1;
        reply.put("res", res);
        return res.error;
    }

    synchronized int getSubTraffic(UniPacket request, UniPacket reply) {
        sub_traffic_req_t req = request.get("req");
        sub_res_info_t res = subTraffic(subsOf(request), req == null ? 0 : req.sub_id);
        reply.put("res", res);
        return res.error;
    }

    synchronized int getSubTraffics(UniPacket request, UniPacket reply) {
        sub_list_req_t req = request.get("req");
        sub_list_res_t res = new sub_list_res_t();
        res.res_list = new ArrayList<sub_res_info_t>();
        if (req != null && req.sub_list != null) {
            for (Long id : req.sub_list) {
                res.res_list.add(subTraffic(subsOf(request), id));
            }
        }
        reply.put("res", res);
        return 0;
    }

    private sub_res_info_t subTraffic(Map<Long, sub_info_t> mine, long subId) {
        sub_res_info_t res = new sub_res_info_t();
        res.sub_id = subId;
        res.routes = new ArrayList<single_route_info_t>();
        sub_info_t sub = mine.get(subId);
        if (sub == null) {
            res.error = 1;
            return res;
        }
        sub_basic_info_t b = sub.basic_info;
        for (JSONObject planned : plan(b.startx, b.starty, b.destx, b.desty)) {
            try {
                single_route_info_t route = new single_route_info_t();
                route.xys = planned.getString("coors");
                route.traffic_time = planned.getInt("traffictime");
                route.traffic_infos = new ArrayList<sub_traffic_info_t>();
                route.roads = new ArrayList<String>();
                JSONArray traffic = planned.getJSONArray("traffic");
                JSONArray segments = planned.getJSONArray("segmentList");
                for (int i = 0; i < traffic.length(); i++) {
                    JSONObject t = traffic.getJSONObject(i);
                    route.traffic_infos.add(new sub_traffic_info_t(t.getInt("f"), t.getInt("t"), status(t.getInt("c"))));
                    route.roads.add(segments.getJSONObject(i).getString("roadName"));
                }
                route.traffic_status = route.traffic_infos.get(0).status;
                route.description = planned.getString("label");
                res.routes.add(route);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return res;
    }

    // ---- servant "sub": congestion points ----

    synchronized int addSubPoint(UniPacket request, UniPacket reply) {
        sub_point_info_t req = request.get("req");
        common_sub_res_t res = new common_sub_res_t();
        if (req == null || req.sub_id == null || req.sub_id.isEmpty()) {
            res.error = 2;
        } else {
            pointsOf(request).put(req.sub_id, req);
        }
        reply.put("res", res);
        return res.error;
    }

    synchronized int getSubPoint(UniPacket request, UniPacket reply) {
        all_point_req_t req = request.get("req");
        if (req != null && req.old_user_id != 0 && points.containsKey(req.old_user_id)) {
            pointsOf(request).putAll(points.remove(req.old_user_id));
        }
        all_point_res_t res = new all_point_res_t();
        res.sub_points = new ArrayList<sub_point_info_t>(pointsOf(request).values());
        reply.put("res", res);
        return 0;
    }

    synchronized int modSubPoint(UniPacket request, UniPacket reply) {
        mod_sub_point_req_t req = request.get("req");
        common_sub_res_t res = new common_sub_res_t();
        sub_point_info_t point = req == null ? null : pointsOf(request).get(req.sub_id);
        if (point == null) {
            res.error = 1;
        } else {
            point.name = req.bak_name;
        }
        reply.put("res", res);
        return res.error;
    }

    synchronized int delSubPoint(UniPacket request, UniPacket reply) {
        sub_point_query_t req = request.get("req");
        common_sub_res_t res = new common_sub_res_t();
        res.error = req != null && pointsOf(request).remove(req.sub_id) != null ? 0 : 1;
        reply.put("res", res);
        return res.error;
    }

    /** A signed-in user takes over what the device's anonymous user subscribed. */
    synchronized int mergeAll(UniPacket request, UniPacket reply) {
        merge_req_t req = request.get("req");
        long user = userOf(request);
        if (req != null && req.old_user_id != 0 && req.old_user_id != user) {
            moveSubs(req.old_user_id, user);
            if (points.containsKey(req.old_user_id)) {
                pointsOf(request).putAll(points.remove(req.old_user_id));
            }
        }
        reply.put("res", new common_sub_res_t());
        return 0;
    }

    /** Sub type 2 drops the user's favourite routes of the older servant; any other copies them into subscriptions. */
    synchronized int upgrade(UniPacket request, UniPacket reply) {
        up_old_req_t req = request.get("req");
        Map<Long, sub_route_info_t> old = routesOf(request);
        if (req != null && req.sub_type != 2) {
            for (sub_route_info_t r : old.values()) {
                sub_com_info_t c = r.sub_com;
                sub_info_t sub = new sub_info_t();
                sub.sub_id = nextId++;
                sub.basic_info = new sub_basic_info_t(c.startx, c.starty, c.start_name, c.destx, c.desty, c.dest_name,
                        c.alarm_time, c.alarm_day, c.level, c.on_off, c.bak_name, c.dest_poi_id, "1");
                subsOf(request).put(sub.sub_id, sub);
            }
        }
        old.clear();
        reply.put("res", new common_sub_res_t());
        return 0;
    }

    // ---- servant "subscribe": favourite routes ----

    synchronized int subRoute(UniPacket request, UniPacket reply) {
        sub_route_req_t req = request.get("sub_route_req");
        sub_route_res_t res = new sub_route_res_t();
        if (req == null || req.sub_com == null) {
            res.error = 2;
            res.route_info = new sub_route_info_t();
            res.route_info.sub_com = new sub_com_info_t();
        } else {
            sub_route_info_t r = new sub_route_info_t();
            r.sub_route_id = nextId++;
            r.user_id = userOf(request);
            r.sub_com = req.sub_com;
            r.xys = firstXys(req.routes, req.sub_com);
            routesOf(request).put(r.sub_route_id, r);
            res.route_info = r;
        }
        reply.put("sub_route_res", res);
        return res.error;
    }

    synchronized int getAllRoute(UniPacket request, UniPacket reply) {
        all_route_req_t req = request.get("all_route_req");
        if (req != null && req.old_user_id != 0 && routes.containsKey(req.old_user_id)) {
            routesOf(request).putAll(routes.remove(req.old_user_id));
        }
        all_route_res_t res = new all_route_res_t();
        res.sub_route_res = new ArrayList<sub_route_info_t>(routesOf(request).values());
        reply.put("all_route_res", res);
        return 0;
    }

    /** The routes the client does not hold yet, and the order of all of them. */
    synchronized int getIncRoute(UniPacket request, UniPacket reply) {
        inc_route_req_t req = request.get("inc_route_req");
        inc_route_res_t res = new inc_route_res_t();
        res.sub_route_res = new ArrayList<sub_route_info_t>();
        res.order_sub_id = new ArrayList<Long>();
        for (sub_route_info_t r : routesOf(request).values()) {
            res.order_sub_id.add(r.sub_route_id);
            if (req == null || req.has_sub_id == null || !req.has_sub_id.contains(r.sub_route_id)) {
                res.sub_route_res.add(r);
            }
        }
        reply.put("inc_route_res", res);
        return 0;
    }

    synchronized int getRouteTraffic(UniPacket request, UniPacket reply) {
        route_traffic_req_t req = request.get("route_traffic_req");
        route_traffic_res_t res = new route_traffic_res_t();
        sub_route_info_t r = req == null ? null : routesOf(request).get(req.sub_route_id);
        if (r == null) {
            res.error = 1;
            res.route_xys = new ArrayList<route_traffic_info_t>();
            reply.put("route_traffic_res", res);
            return 1;
        }
        res.sub_route_id = r.sub_route_id;
        res.user_id = r.user_id;
        res.route_xys = new ArrayList<route_traffic_info_t>();
        res.traffic_ctrl = new ArrayList<Integer>();
        try {
            JSONObject planned = plan(r.sub_com.startx, r.sub_com.starty, r.sub_com.destx, r.sub_com.desty).get(0);
            JSONArray traffic = planned.getJSONArray("traffic");
            JSONArray segments = planned.getJSONArray("segmentList");
            int slowest = 1;
            for (int i = 0; i < traffic.length(); i++) {
                JSONObject t = traffic.getJSONObject(i);
                JSONObject s = segments.getJSONObject(i);
                route_traffic_info_t info = new route_traffic_info_t();
                info.coorStart = t.getInt("f");
                info.coorEnd = t.getInt("t");
                info.status = status(t.getInt("c"));
                info.speed = t.getInt("s");
                info.road_name = s.getString("roadName");
                info.road_len = s.getInt("roadLength");
                res.route_xys.add(info);
                slowest = Math.max(slowest, info.status);
            }
            res.traffic_time = planned.getInt("traffictime");
            res.traffic_len = planned.getInt("distance");
            res.traffic_status = slowest;
            res.desc_string = segments.getJSONObject(0).getString("roadName") + (slowest == 1 ? "畅通" : "拥堵");
            res.traffic_refresh_time = (int) (System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        reply.put("route_traffic_res", res);
        return 0;
    }

    synchronized int delRouteTraffic(UniPacket request, UniPacket reply) {
        route_traffic_req_t req = request.get("req");
        return req != null && routesOf(request).remove(req.sub_route_id) != null ? 0 : 1;
    }

    /** Puts the user's routes in the given order; ids it does not name keep their place after. */
    synchronized int rankRouteTraffic(UniPacket request, UniPacket reply) {
        rank_route_traffic_req_t req = request.get("req");
        LinkedHashMap<Long, sub_route_info_t> mine = routesOf(request);
        if (req == null || req.sub_route_ids == null) {
            return 2;
        }
        LinkedHashMap<Long, sub_route_info_t> ranked = new LinkedHashMap<Long, sub_route_info_t>();
        for (Long id : req.sub_route_ids) {
            if (mine.containsKey(id)) {
                ranked.put(id, mine.get(id));
            }
        }
        ranked.putAll(mine);
        mine.clear();
        mine.putAll(ranked);
        return 0;
    }

    synchronized int modRouteAlarm(UniPacket request, UniPacket reply) {
        route_alarm_req_t req = request.get("req");
        route_alarm_res_t res = new route_alarm_res_t();
        sub_route_info_t r = req == null ? null : routesOf(request).get(req.sub_route_id);
        if (r == null) {
            res.error = 1;
        } else {
            r.sub_com.alarm_time = req.alarm_time;
            r.sub_com.alarm_day = req.alarm_day;
            r.sub_com.level = req.level;
            r.sub_com.on_off = req.on_off;
        }
        reply.put("res", res);
        return res.error;
    }

    synchronized int modRouteName(UniPacket request, UniPacket reply) {
        mod_sub_req_t req = request.get("req");
        mod_sub_res_t res = new mod_sub_res_t();
        sub_route_info_t r = req == null ? null : routesOf(request).get(req.sub_route_id);
        if (r == null) {
            res.error = 1;
        } else {
            r.sub_com.bak_name = req.bak_name;
        }
        reply.put("res", res);
        return res.error;
    }

    // ---- helpers ----

    /** The routes between two server points, as RouteSearchHandler plans them. */
    private static ArrayList<JSONObject> plan(double startx, double starty, double destx, double desty) {
        Map<String, String> query = new HashMap<String, String>();
        query.put("start", "1$$$$" + Math.round(startx) + "," + Math.round(starty));
        query.put("dest", "1$$$$" + Math.round(destx) + "," + Math.round(desty));
        query.put("mt", "2");
        ArrayList<JSONObject> planned = new ArrayList<JSONObject>();
        try {
            JSONArray mt = RouteSearchHandler.plan(query).getJSONObject("detail").getJSONArray("mt");
            for (int i = 0; i < mt.length(); i++) {
                planned.add(mt.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return planned;
    }

    /** The grid's colour 1 (free) and 2 (slow) as the app's traffic status: 1 smooth, 3 jam. */
    private static int status(int colour) {
        return colour == 1 ? 1 : 3;
    }

    private static String firstXys(ArrayList<route_info_t> given, sub_com_info_t c) {
        if (given != null && !given.isEmpty() && given.get(0).route_xys != null && !given.get(0).route_xys.isEmpty()) {
            return given.get(0).route_xys;
        }
        ArrayList<JSONObject> planned = plan(c.startx, c.starty, c.destx, c.desty);
        try {
            return planned.isEmpty() ? "" : planned.get(0).getString("coors");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void moveSubs(long from, long to) {
        LinkedHashMap<Long, sub_info_t> old = subs.remove(from);
        if (old != null && from != to) {
            LinkedHashMap<Long, sub_info_t> mine = subs.get(to);
            if (mine == null) {
                subs.put(to, old);
            } else {
                mine.putAll(old);
            }
        }
    }

    private static long userOf(UniPacket request) {
        user_login_t user = request.get("user_info");
        if (user == null) {
            user = request.get("user_login_info");
        }
        return user == null ? 0 : user.user_id;
    }

    private LinkedHashMap<Long, sub_info_t> subsOf(UniPacket request) {
        long user = userOf(request);
        if (!subs.containsKey(user)) {
            subs.put(user, new LinkedHashMap<Long, sub_info_t>());
        }
        return subs.get(user);
    }

    private LinkedHashMap<String, sub_point_info_t> pointsOf(UniPacket request) {
        long user = userOf(request);
        if (!points.containsKey(user)) {
            points.put(user, new LinkedHashMap<String, sub_point_info_t>());
        }
        return points.get(user);
    }

    private LinkedHashMap<Long, sub_route_info_t> routesOf(UniPacket request) {
        long user = userOf(request);
        if (!routes.containsKey(user)) {
            routes.put(user, new LinkedHashMap<Long, sub_route_info_t>());
        }
        return routes.get(user);
    }
}
