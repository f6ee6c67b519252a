/*
 * Stand-in for the map's plain HTTP services that the POI screens ask (host side, not app code), all
 * answered from PoiPlaces in GBK JSON: suggestions for typed words (qt=sg), the place behind a map
 * label (qt=mbase), the address at a held point (/loc) and the distance to it (qt=navtime).
 */
package host.server.handlers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.tencent.ixladex.ServiceProtocol;

import host.server.BackendServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public final class PoiHttpHandler implements HttpHandler {

    /** How far from a held point a place may be to name it, metres. */
    static final int HOLD_RANGE = 1000;

    /** How far from a map label its place may be, metres. */
    static final int LABEL_RANGE = 500;

    /** The four services, by the start of the URLs that the app builds. */
    public void registerWith(BackendServer server) {
        server.registerUrl(upTo(ServiceProtocol.SERVER_URL_SUGGESTION, "qt=sg&"), this);
        server.registerUrl(upTo(ServiceProtocol.SERVER_URL_ANNO_SEARCH(), "qt=mbase&"), this);
        server.registerUrl(upTo(ServiceProtocol.REVERSE_SVC, "?"), this);
        server.registerUrl(upTo(ServiceProtocol.DISTANCE_SVC, "qt=navtime&"), this);
    }

    static String upTo(String url, String end) {
        return url.substring(0, url.indexOf(end) + end.length());
    }

    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = answer(exchange.getRequestURI().toString());
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=GBK");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] answer(String pathAndQuery) throws IOException {
        Map<String, String> query = RouteSearchHandler.parseQuery(pathAndQuery);
        try {
            JSONObject json;
            if (pathAndQuery.contains("qt=sg&")) {
                json = suggestions(query.get("wd"), query.get("c"));
            } else if (pathAndQuery.contains("qt=mbase&")) {
                json = label(query.get("wd"), parse(query.get("la")), parse(query.get("lo")));
            } else if (pathAndQuery.contains("qt=navtime&")) {
                double[] start = point(query.get("start"));
                double[] dest = point(query.get("dest"));
                json = new JSONObject().put("detail", new JSONObject().put("distance",
                        String.valueOf((int) PoiPlaces.distance(start[1], start[0], dest[1], dest[0]))));
            } else {
                json = address(parse(query.get("py")), parse(query.get("px")));
            }
            return json.toString().getBytes("GBK");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Places of the city whose name or catalog holds the typed word, with their points in degrees. */
    static JSONObject suggestions(String word, String city) throws JSONException {
        JSONArray detail = new JSONArray();
        for (PoiPlaces.Place p : PoiPlaces.PLACES) {
            if (PoiPlaces.matches(p, word) && (city == null || city.length() == 0 || PoiPlaces.sameCity(p.city, city))) {
                detail.put(new JSONObject().put("name", p.name).put("type", 0).put("addr", p.addr)
                        .put("uid", p.uid).put("city", new JSONObject().put("cname", p.city))
                        .put("pointx", String.valueOf(p.lon)).put("pointy", String.valueOf(p.lat)));
            }
        }
        return new JSONObject().put("info", new JSONObject().put("error", 0).put("type", 5)).put("detail", detail);
    }

    /** The place of that name nearest the label, as a POI detail; error 1 when there is none near. */
    static JSONObject label(String name, double lat, double lon) throws JSONException {
        PoiPlaces.Place found = null;
        for (PoiPlaces.Place p : PoiPlaces.find(name, null, lat, lon)) {
            if (PoiPlaces.distance(lat, lon, p.lat, p.lon) <= LABEL_RANGE) {
                found = p;
                break;
            }
        }
        JSONObject info = new JSONObject().put("error", found == null ? 1 : 0).put("type", 77);
        JSONObject json = new JSONObject().put("info", info);
        if (found != null) {
            json.put("detail", new JSONObject().put("uid", found.uid).put("poitype", 0).put("name", found.name)
                    .put("addr", found.addr).put("classes", found.classes).put("pointx", found.lon)
                    .put("pointy", found.lat));
        }
        return json;
    }

    /** The place nearest the point, when one lies within HOLD_RANGE. */
    static JSONObject address(double lat, double lon) throws JSONException {
        JSONArray results = new JSONArray();
        PoiPlaces.Place nearest = null;
        for (PoiPlaces.Place p : PoiPlaces.PLACES) {
            if (nearest == null || PoiPlaces.distance(lat, lon, p.lat, p.lon) < PoiPlaces.distance(lat, lon, nearest.lat, nearest.lon)) {
                nearest = p;
            }
        }
        if (nearest != null && PoiPlaces.distance(lat, lon, nearest.lat, nearest.lon) <= HOLD_RANGE) {
            results.put(new JSONObject().put("name", nearest.name).put("addr", nearest.addr)
                    .put("uid", nearest.uid).put("catalog", nearest.classes));
        }
        return new JSONObject().put("detail", new JSONObject().put("results", results));
    }

    /** "lon,lat" as {lon, lat}. */
    static double[] point(String value) {
        String[] parts = value == null ? new String[0] : value.split(",");
        return new double[] {parts.length > 0 ? parse(parts[0]) : 0, parts.length > 1 ? parse(parts[1]) : 0};
    }

    static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
