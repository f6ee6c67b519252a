package host.server.handlers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.get_route_search_req_t;
import ixladex.get_route_search_res_t;
import ixladex.reminder_res_t;
import ixladex.sps_status_t;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the drive route search server (GET ?qt=snsnav...): plans up to three routes between
 * the start and dest points of the query, in server (Mercator metre) coordinates, and answers the
 * deflated GBK JSON that RouteResultParser reads. The routes follow a small grid of named roads:
 * east-west then north-south, north-south then east-west, and a straight line.
 */
public class RouteSearchHandler {

    /** Road names handed out along the grid, by the leg's coordinate. */
    private static final String[] EAST_WEST_ROADS = {"长安街", "平安大街", "两广路", "广渠路", "朝阳路"};
    private static final String[] NORTH_SOUTH_ROADS = {"东三环", "西三环", "中轴路", "东二环", "西二环"};

    /** Average speed on the grid, metres a minute, by the feature (0 fastest, 1 no highway, 2 shortest). */
    private static final int[] SPEED_BY_FEATURE = {600, 450, 500};

    private static final AtomicLong NEXT_ROUTE_ID = new AtomicLong(1000);

    /** The points of each route planned so far, by route id, for the services along a route. */
    static final Map<Long, List<long[]>> PLANNED = new ConcurrentHashMap<Long, List<long[]>>();

    /**
     * The route searches: poisearch.get_route_search carries the query of a route planning, and the
     * follow and reroute searches send it over plain HTTP (SERVER_URL_PREFIX_NAV, ..._DRIVE_OUTWAY).
     */
    public void registerWith(BackendServer server) {
        server.register("poisearch", "get_route_search", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                get_route_search_req_t req = request.get("req");
                if (req == null || req.uri == null) {
                    return -1;
                }
                get_route_search_res_t res = new get_route_search_res_t();
                res.res_status = new sps_status_t();
                try {
                    res.json = answer(req.uri);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                reply.put("res", res);
                return 0;
            }
        });
        server.registerUrl("http://nav.example/?qt=snsnav&s=2&fm=1", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = answer(exchange.getRequestURI().toString());
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
    }

    public static byte[] answer(String pathAndQuery) throws IOException {
        Map<String, String> query = parseQuery(pathAndQuery);
        try {
            return deflate(plan(query).toString().getBytes("GBK"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    static JSONObject plan(Map<String, String> query) throws JSONException {
        long[] start = parsePoint(query.get("start"));
        long[] dest = parsePoint(query.get("dest"));
        JSONObject result = new JSONObject();
        JSONObject info = new JSONObject();
        JSONObject detail = new JSONObject();
        JSONArray routes = new JSONArray();
        // A start or dest given by name only cannot be planned.
        boolean ok = start != null && dest != null && (start[0] != dest[0] || start[1] != dest[1]);
        info.put("error", ok ? 0 : 1);
        info.put("type", 21);
        result.put("info", info);
        int feature = parseInt(query.get("feature"), 0);
        int speed = SPEED_BY_FEATURE[Math.max(0, Math.min(2, feature))];
        boolean outway = !query.containsKey("mt");
        if (ok) {
            long[][][] shapes = {
                {start, {dest[0], start[1]}, dest},
                {start, {start[0], dest[1]}, dest},
                {start, dest},
            };
            for (int i = 0; i < shapes.length; i++) {
                if (shapes[i].length == 3 && (shapes[i][1][0] == shapes[i][2][0] && shapes[i][1][1] == shapes[i][2][1]
                        || shapes[i][1][0] == start[0] && shapes[i][1][1] == start[1])) {
                    continue; // a straight leg: the L shape adds nothing over the straight line
                }
                routes.put(route(shapes[i], speed, NEXT_ROUTE_ID.getAndIncrement(), i == 0 ? "推荐路线" : "备选" + i));
            }
            // the user's cars (car_number) barred today in the start's city: each route carries the rule
            reminder_res_t rule = query.containsKey("car_number")
                    ? RouteNavigationHandler.reminder(longitudeOf(start[0]), latitudeOf(start[1]), query.get("car_number"), true) : null;
            for (int i = 0; rule != null && i < routes.length(); i++) {
                routes.getJSONObject(i).put("forbidden_info", new JSONObject().put("reminder", rule.reminder)
                        .put("city_list", rule.citylist).put("only_by_passport", 0));
            }
        }
        if (outway) {
            // A reroute reads the single route at the top level.
            JSONObject first = routes.length() > 0 ? routes.getJSONObject(0) : new JSONObject().put("coors", "");
            first.put("info", info);
            return first;
        }
        detail.put("mt", routes);
        result.put("detail", detail);
        return result;
    }

    static JSONObject route(long[][] corners, int speed, long routeId, String label) throws JSONException {
        JSONObject route = new JSONObject();
        StringBuilder coors = new StringBuilder();
        JSONArray segments = new JSONArray();
        JSONArray traffic = new JSONArray();
        int pointIndex = 0;
        List<long[]> points = new ArrayList<long[]>();
        long[] previous = null;
        int total = 0;
        for (int leg = 0; leg + 1 < corners.length; leg++) {
            long[] from = corners[leg];
            long[] to = corners[leg + 1];
            // Each leg is cut into points about 200 m apart, so the car moves along it step by step.
            long length = Math.round(Math.hypot(to[0] - from[0], to[1] - from[1]));
            int steps = (int) Math.max(1, length / 200);
            int segmentStart = pointIndex;
            for (int s = (leg == 0 ? 0 : 1); s <= steps; s++) {
                long[] p = {from[0] + (to[0] - from[0]) * s / steps, from[1] + (to[1] - from[1]) * s / steps};
                if (previous == null) {
                    coors.append(p[0]).append(',').append(p[1]);
                } else {
                    coors.append(',').append((p[0] - previous[0]) * 100).append(',').append((p[1] - previous[1]) * 100);
                }
                previous = p;
                points.add(p);
                pointIndex++;
            }
            int metres = (int) Math.round(length * Math.cos(Math.toRadians(latitudeOf(from[1]))));
            total += metres;
            boolean eastWest = Math.abs(to[0] - from[0]) >= Math.abs(to[1] - from[1]);
            String road = eastWest ? EAST_WEST_ROADS[(int) Math.floorMod(from[1] / 1000, EAST_WEST_ROADS.length)]
                    : NORTH_SOUTH_ROADS[(int) Math.floorMod(from[0] / 1000, NORTH_SOUTH_ROADS.length)];
            JSONObject segment = new JSONObject();
            segment.put("roadName", road);
            segment.put("roadLength", metres);
            segment.put("coorStart", segmentStart);
            segment.put("coorNum", pointIndex - segmentStart);
            segment.put("direction", direction(from, to));
            String action = leg + 2 < corners.length ? turn(from, to, corners[leg + 2]) : "到达终点";
            segment.put("action", action);
            segment.put("textInfo", "沿" + road + "行驶" + metres + "米，" + action);
            if (leg + 2 == corners.length) {
                // The last segment names the car parks near the destination: one a block east of it.
                JSONObject park = new JSONObject();
                park.put("dis", 150);
                park.put("name", road + "停车场");
                park.put("uid", "park" + routeId);
                park.put("addr", road);
                park.put("pointx", to[0] + 150);
                park.put("pointy", to[1]);
                segment.put("parks", new JSONArray().put(park));
            }
            segments.put(segment);
            // Traffic by leg: the first leg of each route is slower than the rest.
            JSONObject t = new JSONObject();
            t.put("c", leg == 0 ? 2 : 1);
            t.put("f", segmentStart);
            t.put("t", pointIndex - 1);
            t.put("d", metres);
            t.put("s", leg == 0 ? speed / 2 * 60 / 1000 : speed * 60 / 1000);
            traffic.put(t);
        }
        PLANNED.put(routeId, points);
        route.put("routeid", routeId);
        route.put("label", label);
        route.put("distance", total);
        route.put("traffictime", Math.max(1, total / speed));
        route.put("args", "routeid=" + routeId);
        route.put("coors", coors.toString());
        route.put("segmentList", segments);
        route.put("traffic", traffic);
        return route;
    }

    private static String direction(long[] from, long[] to) {
        if (Math.abs(to[0] - from[0]) >= Math.abs(to[1] - from[1])) {
            return to[0] > from[0] ? "东" : "西";
        }
        return to[1] > from[1] ? "北" : "南";
    }

    /** The turn at b when going a→b→c: the sign of the cross product tells left from right. */
    private static String turn(long[] a, long[] b, long[] c) {
        double cross = (double) (b[0] - a[0]) * (c[1] - b[1]) - (double) (b[1] - a[1]) * (c[0] - b[0]);
        if (cross > 0) {
            return "左转";
        }
        return cross < 0 ? "右转" : "直行";
    }

    static double longitudeOf(long serverX) {
        return Math.toDegrees(serverX / 6378137.0);
    }

    static double latitudeOf(long serverY) {
        return Math.toDegrees(Math.atan(Math.exp(serverY / 6378137.0)) * 2 - Math.PI / 2);
    }

    /** "1$$uid$$x,y" gives {x, y}; a name-only point ("2$$...") gives null. */
    static long[] parsePoint(String value) {
        if (value == null || !value.startsWith("1$$")) {
            return null;
        }
        String[] parts = value.split("\\$\\$");
        String[] xy = parts[parts.length - 1].split(",");
        try {
            return new long[] {Long.parseLong(xy[0].trim()), Long.parseLong(xy[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Map<String, String> parseQuery(String pathAndQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<String, String>();
        int q = pathAndQuery.indexOf('?');
        for (String pair : pathAndQuery.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                // the plates are GBK, as RouteSearcher encodes them
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"),
                        pair.startsWith("car_number=") ? "GBK" : "UTF-8"));
            }
        }
        return query;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static byte[] deflate(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DeflaterOutputStream zip = new DeflaterOutputStream(out);
        zip.write(data);
        zip.close();
        return out.toByteArray();
    }
}
