/*
 * Stand-in for the POI search servant "poisearch" (host side, not app code): answers the keyword,
 * bound, along-route and nearby searches from PoiPlaces, nearest first, a page at a time. A keyword
 * found only in other cities gets, for a first search, the list of those cities to choose from.
 */
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
import ixladex.sps_status_t;

public class PoiSearchHandler {

    /** Result types of a search reply: a page of POIs, or the cities that hold the keyword. */
    static final int TYPE_POIS = 1;
    static final int TYPE_CITIES = 2;

    /** How far from the screen center a bound search and from the car a route search reach, metres. */
    static final int BOUND_RANGE = 10000;

    /** Answers request (servant poisearch) into reply; false when the function is not one of these. */
    public static boolean answer(UniPacket request, UniPacket reply) {
        String func = request.getFuncName();
        if ("get_global_poi_search".equals(func)) {
            reply.put("res", globalSearch((get_global_poi_search_req_t) request.get("req")));
        } else if ("get_nav_bound_search".equals(func)) {
            reply.put("res", boundSearch((get_nav_bound_search_req_t) request.get("req")));
        } else if ("get_nav_poi_search".equals(func)) {
            reply.put("res", routeSearch((get_nav_poi_search_req_t) request.get("req")));
        } else if ("get_poi_rn".equals(func)) {
            reply.put("res", nearbySearch((sps_rn_req_t) request.get("req")));
        } else {
            return false;
        }
        return true;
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
            base.addr = p.addr;
            base.classes = p.classes;
            base.city = p.city;
            base.adcode = p.cityCode;
            base.lat = p.lat;
            base.lon = p.lon;
            base.distance = (int) PoiPlaces.distance(lat, lon, p.lat, p.lon);
            sps_poi_info_t info = new sps_poi_info_t();
            info.poi_base_info = base;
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
