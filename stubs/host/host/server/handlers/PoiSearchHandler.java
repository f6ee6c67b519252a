/*
 * Stand-in for the POI search servant "poisearch" (host side, not app code): answers the keyword,
 * bound, along-route and nearby searches from PoiPlaces, nearest first, a page at a time. A keyword
 * found only in other cities gets, for a first search, the list of those cities to choose from.
 * get_poi_snsnav carries a query (qt=snsnav keyword search, qt=rn search around a point) answered as
 * the deflated GBK JSON that PoiParser reads.
 */
package host.server.handlers;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.util.TransformUtil;

import host.server.BackendServer;
import host.server.TafHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

import ixladex.get_global_poi_search_req_t;
import ixladex.get_global_poi_search_res_t;
import ixladex.get_nav_bound_search_req_t;
import ixladex.get_nav_bound_search_res_t;
import ixladex.get_nav_poi_search_req_t;
import ixladex.get_nav_poi_search_res_t;
import ixladex.sps_city_info_t;
import ixladex.sps_poi_base_info_t;
import ixladex.sps_poi_info_t;
import ixladex.sps_provance_info_t;
import ixladex.sps_rn_req_t;
import ixladex.sps_rn_res_t;
import ixladex.sps_snsnav_req_t;
import ixladex.sps_snsnav_res_t;
import ixladex.sps_status_t;

public final class PoiSearchHandler implements TafHandler {

    /** Result types of a search reply: a page of POIs, or the cities that hold the keyword. */
    static final int TYPE_POIS = 1;
    static final int TYPE_CITIES = 2;

    /** How far from the screen center a bound search and from the car a route search reach, metres. */
    static final int BOUND_RANGE = 10000;

    public void registerWith(BackendServer server) {
        for (String function : new String[] {"get_global_poi_search", "get_nav_bound_search", "get_nav_poi_search", "get_poi_rn",
                "get_poi_snsnav"}) {
            server.register("poisearch", function, this);
        }
    }

    /** Puts the search result under "res"; -1 when the request holds no "req". */
    public int handle(UniPacket request, UniPacket reply) {
        Object req = request.get("req");
        if (req instanceof get_global_poi_search_req_t) {
            reply.put("res", globalSearch((get_global_poi_search_req_t) req));
        } else if (req instanceof get_nav_bound_search_req_t) {
            reply.put("res", boundSearch((get_nav_bound_search_req_t) req));
        } else if (req instanceof get_nav_poi_search_req_t) {
            reply.put("res", routeSearch((get_nav_poi_search_req_t) req));
        } else if (req instanceof sps_rn_req_t) {
            reply.put("res", nearbySearch((sps_rn_req_t) req));
        } else if (req instanceof sps_snsnav_req_t) {
            reply.put("res", new sps_snsnav_res_t(new sps_status_t(0, ""), snsnav(((sps_snsnav_req_t) req).uri)));
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * qt=rn: the places matching wd within r metres (5000 when not given) of center (E6 lon,lat), as
     * a local search (type 11). Otherwise: the places matching wd in city c, nearest the center when
     * there is one, as a keyword search (type 21). Points are server coordinates.
     */
    static byte[] snsnav(String uri) {
        try {
            Map<String, String> query = RouteSearchHandler.parseQuery(uri);
            double lat = 0;
            double lon = 0;
            String center = query.get("center");
            if (center != null && center.contains(",")) {
                lon = Integer.parseInt(center.split(",")[0]) / 1E6;
                lat = Integer.parseInt(center.split(",")[1]) / 1E6;
            }
            int pn = parse(query.get("pn"), 0);
            int rn = parse(query.get("rn"), 10);
            boolean around = "rn".equals(query.get("qt"));
            List<PoiPlaces.Place> found = around
                    ? within(PoiPlaces.find(query.get("wd"), null, lat, lon), lat, lon, parse(query.get("r"), 5000))
                    : PoiPlaces.find(query.get("wd"), query.get("c"), lat, lon);
            JSONArray pois = new JSONArray();
            for (PoiPlaces.Place p : PoiPlaces.page(found, pn, rn)) {
                JSONObject poi = new JSONObject().put("uid", p.uid).put("poitype", 0).put("name", p.name)
                        .put("addr", p.addr).put("classes", p.classes).put("phone", p.phone)
                        .put("pointx", (int) TransformUtil.longitudeToServerPointX(p.lon))
                        .put("pointy", (int) TransformUtil.latitudeToServerPointY(p.lat));
                if (around) {
                    poi.put("dis", (int) PoiPlaces.distance(lat, lon, p.lat, p.lon));
                }
                pois.put(poi);
            }
            JSONObject info = new JSONObject().put("error", 0).put("type", around ? 11 : 21);
            JSONObject json = new JSONObject().put("info", info);
            if (around) {
                info.put("rnum", pois.length()).put("total", found.size());
                json.put("detail", new JSONObject().put("pois", pois));
            } else {
                info.put("dest", new JSONObject().put("rnum", pois.length()).put("total", found.size()));
                json.put("detail", new JSONObject().put("dest", pois));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DeflaterOutputStream out = new DeflaterOutputStream(bytes);
            out.write(json.toString().getBytes("GBK"));
            out.close();
            return bytes.toByteArray();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** Search in the current city; other cities holding the keyword are offered unless nojump. */
    static get_global_poi_search_res_t globalSearch(get_global_poi_search_req_t req) {
        get_global_poi_search_res_t res = new get_global_poi_search_res_t();
        res.res_status = new sps_status_t(0, "");
        res.search_type = 0;
        List<PoiPlaces.Place> found = PoiPlaces.find(req.wd, req.cur_city, req.self_lat, req.self_lon);
        if (found.isEmpty() && req.nojump == 0) {
            res.type = TYPE_CITIES;
            res.provances = cities(PoiPlaces.find(req.wd, null, req.self_lat, req.self_lon));
            res.poi_infos = new ArrayList<sps_poi_info_t>();
        } else {
            res.type = TYPE_POIS;
            res.poi_total = found.size();
            res.poi_infos = infos(PoiPlaces.page(found, req.pn, req.rn), req.self_lat, req.self_lon);
            res.provances = new ArrayList<sps_provance_info_t>();
        }
        return res;
    }

    /** Search around the screen center. */
    static get_nav_bound_search_res_t boundSearch(get_nav_bound_search_req_t req) {
        List<PoiPlaces.Place> found = within(PoiPlaces.find(req.wd, null, req.screen_lat, req.screen_lon),
                req.screen_lat, req.screen_lon, BOUND_RANGE);
        get_nav_bound_search_res_t res = new get_nav_bound_search_res_t();
        res.res_status = new sps_status_t(0, "");
        res.type = TYPE_POIS;
        res.search_type = 2;
        res.poi_total = found.size();
        res.poi_infos = infos(PoiPlaces.page(found, req.pn, req.rn), req.self_lat, req.self_lon);
        res.provances = new ArrayList<sps_provance_info_t>();
        return res;
    }

    /** Search along the route, around the car. */
    static get_nav_poi_search_res_t routeSearch(get_nav_poi_search_req_t req) {
        List<PoiPlaces.Place> found = within(PoiPlaces.find(req.wd, null, req.self_lat, req.self_lon),
                req.self_lat, req.self_lon, BOUND_RANGE);
        get_nav_poi_search_res_t res = new get_nav_poi_search_res_t();
        res.res_status = new sps_status_t(0, "");
        res.type = TYPE_POIS;
        res.search_type = 3;
        res.sn = req.sn;
        res.poi_total = found.size();
        res.poi_infos = infos(PoiPlaces.page(found, req.pn, req.rn), req.self_lat, req.self_lon);
        res.provances = new ArrayList<sps_provance_info_t>();
        return res;
    }

    /** Search within the radius around the point. */
    static sps_rn_res_t nearbySearch(sps_rn_req_t req) {
        List<PoiPlaces.Place> found = within(PoiPlaces.find(req.wd, null, req.lat, req.lon), req.lat, req.lon, req.radius);
        sps_rn_res_t res = new sps_rn_res_t();
        res.res_status = new sps_status_t(0, "");
        res.type = TYPE_POIS;
        res.poi_total = found.size();
        res.poi_infos = infos(PoiPlaces.page(found, req.pn, req.rn), req.lat, req.lon);
        res.poi_num = res.poi_infos.size();
        res.provances = new ArrayList<sps_provance_info_t>();
        return res;
    }

    static List<PoiPlaces.Place> within(List<PoiPlaces.Place> places, double lat, double lon, int range) {
        List<PoiPlaces.Place> near = new ArrayList<PoiPlaces.Place>();
        for (PoiPlaces.Place p : places) {
            if (PoiPlaces.distance(lat, lon, p.lat, p.lon) <= range) {
                near.add(p);
            }
        }
        return near;
    }

    static ArrayList<sps_poi_info_t> infos(List<PoiPlaces.Place> places, double lat, double lon) {
        ArrayList<sps_poi_info_t> infos = new ArrayList<sps_poi_info_t>();
        for (PoiPlaces.Place p : places) {
            sps_poi_base_info_t base = new sps_poi_base_info_t();
            base.poi_uid = p.uid;
            base.name = p.name;
            base.phone = p.phone;
            base.addr = p.addr;
            base.classes = p.classes;
            base.city = p.city;
            base.adcode = p.cityCode;
            base.lat = p.lat;
            base.lon = p.lon;
            base.distance = (int) PoiPlaces.distance(lat, lon, p.lat, p.lon);
            sps_poi_info_t info = new sps_poi_info_t();
            info.poi_base_info = base;
            // a car park is a park (type 3), with its park info when it has a lot map
            info.park_info = ParkDataHandler.parkInfo(p.uid);
            if (PoiPlaces.matches(p, "停车场")) {
                base.poi_type = 3;
            }
            infos.add(info);
        }
        return infos;
    }

    /** The cities of the places, each as its own province (the data set holds municipalities). */
    static ArrayList<sps_provance_info_t> cities(List<PoiPlaces.Place> places) {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        Map<String, Integer> codes = new LinkedHashMap<String, Integer>();
        for (PoiPlaces.Place p : places) {
            Integer n = counts.get(p.city);
            counts.put(p.city, n == null ? 1 : n + 1);
            codes.put(p.city, p.cityCode);
        }
        ArrayList<sps_provance_info_t> provinces = new ArrayList<sps_provance_info_t>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            ArrayList<sps_city_info_t> list = new ArrayList<sps_city_info_t>();
            list.add(new sps_city_info_t(codes.get(e.getKey()), e.getKey(), e.getValue()));
            provinces.add(new sps_provance_info_t(codes.get(e.getKey()), e.getKey(), e.getValue(), list));
        }
        return provinces;
    }
}
