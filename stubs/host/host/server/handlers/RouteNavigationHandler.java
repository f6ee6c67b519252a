// Part of the stand-in backend server (test scope): the services a drive calls along its route.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.req_gift_t;
import ixladex.reminder_req_t;
import ixladex.reminder_res_t;
import ixladex.user_login_t;

import nornefen.AllOnRouteReq;
import nornefen.AllOnRouteRes;
import nornefen.DynamicRes;
import nornefen.DynamicRouteRes;
import nornefen.OnRouteEvent;
import nornefen.OnRouteRes;
import nornefen.Segment;
import nornefen.TrafficTimeRes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ntcreminder.get_reminder: the driving restriction of the city around the given point for the
 * plates given, from a small table of cities (bounds in degrees, the last digits barred on each
 * weekday). account.add_mile: adds a drive's distance to the user's total. nornefen.allOnRoute_sw:
 * the events along a route that RouteSearchHandler planned (a jam over the middle of its first leg,
 * an accident two thirds along) and the time left on each of its segments; no dynamic route.
 * navreport.add_gift: a driver's thanks for an event along the route, counted by event.
 */
public final class RouteNavigationHandler {

    /** City code, name, west, south, east, north, and the barred last digits Monday to Friday. */
    private static final Object[][] CITIES = {
        {"1101", "北京", 115.4, 39.4, 117.5, 41.1, new String[] {"1,6", "2,7", "3,8", "4,9", "5,0"}},
        {"1201", "天津", 116.7, 38.5, 118.1, 40.3, new String[] {"5,0", "1,6", "2,7", "3,8", "4,9"}},
    };

    private static final int JAM = 1;
    private static final int ACCIDENT = 2;

    private final Map<Long, Double> miles = new HashMap<Long, Double>();
    private final Map<Integer, Integer> gifts = new HashMap<Integer, Integer>();
    private static final int FIRST_EVENT_ID = 7001;
    private int nextEventId = FIRST_EVENT_ID;

    public void registerWith(BackendServer server) {
        server.register("ntcreminder", "get_reminder", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getReminder(request, reply);
            }
        });
        server.register("account", "add_mile", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return addMile(request, reply);
            }
        });
        server.register("nornefen", "allOnRoute_sw", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return allOnRoute(request, reply);
            }
        });
    }

    int getReminder(UniPacket request, UniPacket reply) {
        reminder_req_t req = request.get("reminder_req");
        if (req == null || req.carnumbers == null || req.carnumbers.isEmpty()) {
            return -1;
        }
        reply.put("reminder_res", reminder(req.lon, req.lat, req.carnumbers, false));
        return 0;
    }

    /**
     * Today's restriction of the city around (lon, lat) for the plates (comma separated), or, with
     * barredOnly, only when one of the plates is barred today (else null); the route search's
     * forbidden rule says the same.
     */
    static reminder_res_t reminder(double lon, double lat, String carnumbers, boolean barredOnly) {
        reminder_res_t res = new reminder_res_t();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        for (Object[] city : CITIES) {
            if (lon < (Double) city[2] || lon > (Double) city[4] || lat < (Double) city[3] || lat > (Double) city[5]) {
                continue;
            }
            res.citylist = (String) city[0];
            res.reminderType = 0;
            if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
                res.reminder = city[1] + "今日不限行";
                break;
            }
            String barred = ((String[]) city[6])[day - Calendar.MONDAY];
            StringBuilder plates = new StringBuilder();
            for (String plate : carnumbers.split(",")) {
                String last = plate.isEmpty() ? "" : plate.substring(plate.length() - 1);
                if (!last.isEmpty() && Character.isDigit(last.charAt(0)) && barred.contains(last)) {
                    plates.append(plates.length() > 0 ? "、" : "").append(plate);
                }
            }
            res.reminder = city[1] + "今日限行尾号为" + barred.replace(",", "和")
                    + (plates.length() > 0 ? "，您的车辆" + plates + "今日限行" : "");
            return barredOnly && plates.length() == 0 ? null : res;
        }
        return barredOnly ? null : res;
    }

    synchronized int addMile(UniPacket request, UniPacket reply) {
        user_login_t user = request.get("user_info");
        Double mile = request.get("mile");
        if (user == null || mile == null || mile < 0) {
            return -1;
        }
        Double total = miles.get(user.user_id);
        miles.put(user.user_id, (total == null ? 0 : total) + mile);
        return 0;
    }

    /** The kilometres a user's drives added up to. */
    synchronized double mileOf(long userId) {
        Double total = miles.get(userId);
        return total == null ? 0 : total;
    }

    /** Whether an event along a route was given out here. */
    synchronized boolean isEvent(int eventId) {
        return eventId >= FIRST_EVENT_ID && eventId < nextEventId;
    }

    /** Thanks for an event along a route (SnsReportHandler hands them on). Codes: 0 counted, -1 no request or no event. */
    synchronized int addGift(UniPacket request) {
        req_gift_t req = request.get("req");
        if (req == null || req.clust_id <= 0) {
            return -1;
        }
        Integer count = gifts.get(req.clust_id);
        gifts.put(req.clust_id, count == null ? 1 : count + 1);
        return 0;
    }

    synchronized int allOnRoute(UniPacket request, UniPacket reply) {
        AllOnRouteReq req = request.get("req");
        if (req == null) {
            return -1;
        }
        AllOnRouteRes res = new AllOnRouteRes();
        long routeId = req.on_route_req != null ? req.on_route_req.routeId : req.time_req != null ? req.time_req.routeId : 0;
        List<long[]> points = RouteSearchHandler.PLANNED.get(routeId);
        if (points != null && req.on_route_req != null) {
            OnRouteRes onRoute = new OnRouteRes();
            onRoute.events = new ArrayList<OnRouteEvent>();
            int n = points.size();
            if (n >= 4) {
                onRoute.events.add(event(JAM, 1, routeId, points, n / 6, n / 3, 8));
            }
            if (n >= 3 && n * 2 / 3 > req.on_route_req.curPos) {
                onRoute.events.add(event(ACCIDENT, 0, routeId, points, n * 2 / 3, n * 2 / 3, 0));
            }
            res.on_route_res = onRoute;
            res.on_route_res_succ = 1;
        }
        if (points != null && req.time_req != null) {
            TrafficTimeRes time = new TrafficTimeRes();
            time.segmentList = new ArrayList<Segment>();
            // A minute for each 500 m from the segment asked for to the end, the jam counted twice.
            for (int i = Math.max(0, req.time_req.segmentIndex); i + 1 < points.size(); i++) {
                double metres = Math.hypot(points.get(i + 1)[0] - points.get(i)[0], points.get(i + 1)[1] - points.get(i)[1]);
                boolean jammed = i >= points.size() / 6 && i < points.size() / 3;
                Segment s = new Segment();
                s.trafficTime = (int) Math.round(metres / 500 * 60 * (jammed ? 2 : 1));
                time.segmentList.add(s);
            }
            res.time_res = time;
            res.time_res_succ = 1;
        }
        DynamicRes dynamic = new DynamicRes();
        dynamic.routeRes = new DynamicRouteRes();
        dynamic.routeRes.has_route = false;
        dynamic.routeRes.route = new byte[0];
        res.dyn_res = dynamic;
        res.dyn_res_succ = req.dyn_req != null && req.dyn_req.needDynamicRoute ? 1 : 0;
        reply.put("res", res);
        return 0;
    }

    private OnRouteEvent event(int type, int shape, long routeId, List<long[]> points, int from, int to, int speed) {
        OnRouteEvent e = new OnRouteEvent();
        e.eventId = nextEventId++;
        e.eventType = type;
        e.shapeType = shape;
        e.routeId = routeId;
        e.coorStart = from;
        e.coorEnd = to;
        e.x = RouteSearchHandler.longitudeOf(points.get(from)[0]);
        e.y = RouteSearchHandler.latitudeOf(points.get(from)[1]);
        e.endX = RouteSearchHandler.longitudeOf(points.get(to)[0]);
        e.endY = RouteSearchHandler.latitudeOf(points.get(to)[1]);
        e.speed = speed;
        e.msg = type == JAM ? "拥堵" : "事故";
        e.informType = type == JAM ? 0 : 1; // the accident is announced to the driver
        e.timestamp = System.currentTimeMillis() / 1000;
        e.reportTime = e.timestamp - 600;
        return e;
    }
}
