// Part of the stand-in backend server (test scope): the oil price servants. "poisearch" get_poi_list
// and get_poi_dt for gas stations, get_poi_rn (PoiSearchHandler's search around a point, its gas
// stations with prices), "GasPriceReport" (recommended stations, price reports and their support) and
// "GasPriceSub" (concerned stations, their reports, the anonymous user's sync).
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.add_gas_report_req_t;
import ixladex.add_gas_report_res_t;
import ixladex.add_reply_req_t;
import ixladex.add_reply_res_t;
import ixladex.add_sub_req_t;
import ixladex.add_sub_res_t;
import ixladex.del_sub_req_t;
import ixladex.del_sub_res_t;
import ixladex.get_gas_station_reports_req_t;
import ixladex.get_gas_station_reports_res_t;
import ixladex.get_recommend_gas_req_t;
import ixladex.get_recommend_gas_res_t;
import ixladex.get_sub_req_t;
import ixladex.get_sub_res_t;
import ixladex.gpc_gas_price_t;
import ixladex.gpc_gas_station_basic_t;
import ixladex.gpc_gas_station_extra_t;
import ixladex.gpc_gas_station_t;
import ixladex.gpc_our_gas_report_t;
import ixladex.gpc_report_basic_t;
import ixladex.gpc_status_t;
import ixladex.gpss_real_time_price_t;
import ixladex.sps_dt_req_t;
import ixladex.sps_dt_res_t;
import ixladex.sps_gas_info_t;
import ixladex.sps_gas_price_t;
import ixladex.sps_poi_base_info_t;
import ixladex.sps_poi_info_t;
import ixladex.sps_poi_req_t;
import ixladex.sps_poi_res_t;
import ixladex.sps_rn_req_t;
import ixladex.sps_rn_res_t;
import ixladex.sps_status_t;
import ixladex.sync_res_t;
import ixladex.user_login_t;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A few gas stations (and those of PoiPlaces) with their prices by oil type (92, 95, 0 diesel). Reports change a station's
 * prices and are listed newest first; support counts up or down. Each user (user id, or the device
 * for an anonymous user) keeps the stations and oil types that he is concerned with. Codes in the
 * reply structs (the servant's code under "" stays 0): 0 done, 1 unknown station or report, 100 a
 * report without prices (the app shows its message).
 */
public final class OilPriceHandler {

    static final class Station {
        final String id;
        final String name;
        final String addr;
        final String city;
        final String tel;
        final double lat;
        final double lng;
        final Map<Integer, Float> prices = new LinkedHashMap<Integer, Float>();

        Station(String id, String name, String addr, String city, String tel, double lat, double lng, float p92, float p95, float p0) {
            this.id = id;
            this.name = name;
            this.addr = addr;
            this.city = city;
            this.tel = tel;
            this.lat = lat;
            this.lng = lng;
            prices.put(92, p92);
            prices.put(95, p95);
            prices.put(0, p0);
        }
    }

    private final Map<String, Station> stations = new LinkedHashMap<String, Station>();
    private final Map<String, LinkedHashMap<String, ArrayList<Integer>>> subs = new HashMap<String, LinkedHashMap<String, ArrayList<Integer>>>();
    private int nextReportId = 1;

    public OilPriceHandler() {
        add(new Station("gas_bj_1", "中石化海淀加油站", "北京市海淀区中关村大街1号", "北京市", "010-62000001;010-62000002", 39.9834, 116.3160, 6.05f, 6.45f, 5.80f));
        add(new Station("gas_bj_2", "中石油知春路加油站", "北京市海淀区知春路8号", "北京市", "010-62000003", 39.9760, 116.3400, 6.02f, 6.41f, 5.76f));
        add(new Station("gas_bj_3", "壳牌三元桥加油站", "北京市朝阳区三元桥东", "北京市", "010-64000004", 39.9610, 116.4560, 6.10f, 6.52f, 5.85f));
        add(new Station("gas_sz_1", "中石化南山加油站", "深圳市南山区深南大道9号", "深圳市", "0755-26000005", 22.5400, 113.9340, 6.12f, 6.60f, 5.90f));
        add(new Station("gas_sz_2", "中海油科技园加油站", "深圳市南山区科技园南路", "深圳市", "0755-26000006", 22.5310, 113.9500, 6.09f, 6.55f, 5.88f));
        // The POI search's gas stations too, so that a station found around a point has its detail.
        for (PoiPlaces.Place p : PoiPlaces.PLACES) {
            if (p.classes.contains("加油站")) {
                add(new Station(p.uid, p.name, p.addr, p.city, "", p.lat, p.lon, 6.00f, 6.40f, 5.75f));
            }
        }
        gpc_our_gas_report_t first = new gpc_our_gas_report_t();
        first.report = report(20001L, 6.05f, 6.45f, "价格没变", 1420000000);
        first.nickname = "老司机";
        first.face_url = "";
        reportsOf("gas_bj_1").add(first);
    }

    private void add(Station s) {
        stations.put(s.id, s);
    }

    private final Map<String, List<gpc_our_gas_report_t>> reportsByStation = new HashMap<String, List<gpc_our_gas_report_t>>();

    private List<gpc_our_gas_report_t> reportsOf(String stationId) {
        if (!reportsByStation.containsKey(stationId)) {
            reportsByStation.put(stationId, new ArrayList<gpc_our_gas_report_t>());
        }
        return reportsByStation.get(stationId);
    }

    private gpc_report_basic_t report(long user, float p92, float p95, String text, int time) {
        gpc_report_basic_t r = new gpc_report_basic_t();
        r.user_id = user;
        r.report_id = nextReportId++;
        r.post_time = time;
        r.prices = new ArrayList<gpc_gas_price_t>();
        r.prices.add(new gpc_gas_price_t(92, "92#", p92));
        r.prices.add(new gpc_gas_price_t(95, "95#", p95));
        r.report = text;
        return r;
    }

    public void registerWith(BackendServer server) {
        server.register("poisearch", "get_poi_list", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return poiList(request, reply);
            }
        });
        server.register("poisearch", "get_poi_dt", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return poiDetail(request, reply);
            }
        });
        server.register("poisearch", "get_poi_rn", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return nearby(request, reply);
            }
        });
        server.register("GasPriceReport", "get_recommend_gas", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return recommend(request, reply);
            }
        });
        server.register("GasPriceReport", "add_gas_report", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return addReport(request, reply);
            }
        });
        server.register("GasPriceReport", "add_reply", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return addReply(request, reply);
            }
        });
        server.register("GasPriceSub", "get_gas_station_reports", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return stationReports(request, reply);
            }
        });
        server.register("GasPriceSub", "add_sub", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return addSub(request, reply);
            }
        });
        server.register("GasPriceSub", "del_sub", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return delSub(request, reply);
            }
        });
        server.register("GasPriceSub", "get_user_subs", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return userSubs(request, reply);
            }
        });
        server.register("GasPriceSub", "synchronize", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return synchronize(request, reply);
            }
        });
    }

    /** Stations of req.city (all cities when empty) whose name or address holds wd, nearest first, page pn of rn. */
    synchronized int poiList(UniPacket request, UniPacket reply) {
        sps_poi_req_t req = request.get("req");
        user_login_t user = request.get("user_login");
        String wd = req.wd == null || req.wd.equals(req.type) ? "" : req.wd.trim();
        List<Station> found = new ArrayList<Station>();
        for (Station s : stations.values()) {
            boolean inCity = req.city == null || req.city.isEmpty() || PoiPlaces.sameCity(s.city, req.city);
            if (inCity && (wd.isEmpty() || s.name.contains(wd) || s.addr.contains(wd))) {
                found.add(s);
            }
        }
        sortByDistance(found, user);
        ArrayList<sps_poi_info_t> page = new ArrayList<sps_poi_info_t>();
        int rn = req.rn > 0 ? req.rn : 10;
        for (int i = req.pn * rn; i < found.size() && i < (req.pn + 1) * rn; i++) {
            page.add(poiInfo(found.get(i), user, req.need_detail));
        }
        reply.put("res", new sps_poi_res_t(new sps_status_t(0, ""), found.size(), page));
        return 0;
    }

    /** The POI search around a point (PoiSearchHandler), its gas stations with their prices. */
    synchronized int nearby(UniPacket request, UniPacket reply) {
        sps_rn_res_t res = PoiSearchHandler.nearbySearch((sps_rn_req_t) request.get("req"));
        for (sps_poi_info_t info : res.poi_infos) {
            Station s = stations.get(info.poi_base_info.poi_uid);
            if (s != null) {
                info.poi_base_info.poi_type = 1;
                info.gas_info = poiInfo(s, (user_login_t) request.get("user_login"), false).gas_info;
            }
        }
        reply.put("res", res);
        return 0;
    }

    synchronized int poiDetail(UniPacket request, UniPacket reply) {
        sps_dt_req_t req = request.get("req");
        Station s = stations.get(req.poi_uid);
        if (s == null) {
            // any other place of the POI data set is answered with its base information
            PoiPlaces.Place p = PoiPlaces.byUid(req.poi_uid);
            if (p != null) {
                sps_poi_info_t place = PoiSearchHandler.infos(java.util.Collections.singletonList(p), p.lat, p.lon).get(0);
                reply.put("res", new sps_dt_res_t(new sps_status_t(0, ""), place));
                return 0;
            }
            reply.put("res", new sps_dt_res_t(new sps_status_t(1, "no such station"), null));
            return 0;
        }
        reply.put("res", new sps_dt_res_t(new sps_status_t(0, ""), poiInfo(s, (user_login_t) request.get("user_login"), true)));
        return 0;
    }

    /** The stations the user reported in the city, and the three nearest others. */
    synchronized int recommend(UniPacket request, UniPacket reply) {
        get_recommend_gas_req_t req = request.get("req");
        user_login_t user = request.get("user_login");
        long uid = user == null ? 0 : user.user_id;
        ArrayList<gpc_gas_station_t> reported = new ArrayList<gpc_gas_station_t>();
        List<Station> others = new ArrayList<Station>();
        for (Station s : stations.values()) {
            if (req.city != null && !req.city.isEmpty() && !PoiPlaces.sameCity(s.city, req.city)) {
                continue;
            }
            boolean mine = false;
            for (gpc_our_gas_report_t r : reportsOf(s.id)) {
                mine |= uid != 0 && r.report.user_id == uid;
            }
            if (mine) {
                reported.add(station(s, req.latitude, req.longitude));
            } else {
                others.add(s);
            }
        }
        user_login_t at = new user_login_t();
        at.x = req.longitude;
        at.y = req.latitude;
        sortByDistance(others, at);
        ArrayList<gpc_gas_station_t> recommended = new ArrayList<gpc_gas_station_t>();
        for (int i = 0; i < others.size() && i < 3; i++) {
            recommended.add(station(others.get(i), req.latitude, req.longitude));
        }
        reply.put("res", new get_recommend_gas_res_t(reported, recommended));
        return 0;
    }

    /** A report sets the station's prices for the oil types it gives. */
    synchronized int addReport(UniPacket request, UniPacket reply) {
        add_gas_report_req_t req = request.get("req");
        user_login_t user = request.get("user_login");
        Station s = req.report == null || req.report.gas_station == null ? null : stations.get(req.report.gas_station.poi_id);
        gpc_report_basic_t basic = req.report == null ? null : req.report.report;
        if (s == null) {
            reply.put("res", new add_gas_report_res_t(new gpc_status_t(1, "no such station")));
            return 0;
        }
        if (basic == null || basic.prices == null || basic.prices.isEmpty()) {
            reply.put("res", new add_gas_report_res_t(new gpc_status_t(100, "请填写油价")));
            return 0;
        }
        gpc_our_gas_report_t mine = new gpc_our_gas_report_t();
        basic.user_id = user == null ? 0 : user.user_id;
        basic.report_id = nextReportId++;
        basic.post_time = (int) (System.currentTimeMillis() / 1000);
        mine.report = basic;
        mine.nickname = "user" + basic.user_id;
        mine.face_url = "";
        reportsOf(s.id).add(0, mine);
        for (gpc_gas_price_t p : basic.prices) {
            if (p.gas_price > 0) {
                s.prices.put(p.gas_type_id, p.gas_price);
            }
        }
        reply.put("res", new add_gas_report_res_t(new gpc_status_t(0, "")));
        return 0;
    }

    synchronized int addReply(UniPacket request, UniPacket reply) {
        add_reply_req_t req = request.get("req");
        for (gpc_our_gas_report_t r : reportsOf(req.poi_uid)) {
            if (r.report.report_id == req.report_id) {
                if (req.up_down) {
                    r.report.like++;
                } else {
                    r.report.unlike++;
                }
                reply.put("res", new add_reply_res_t(new gpc_status_t(0, "")));
                return 0;
            }
        }
        reply.put("res", new add_reply_res_t(new gpc_status_t(1, "no such report")));
        return 0;
    }

    /** Up to num reports posted before till_time (any time when 0), newest first. */
    synchronized int stationReports(UniPacket request, UniPacket reply) {
        get_gas_station_reports_req_t req = request.get("req");
        if (!stations.containsKey(req.gas_station_poi_id)) {
            reply.put("res", new get_gas_station_reports_res_t(1, "no such station", new ArrayList<gpc_our_gas_report_t>()));
            return 0;
        }
        ArrayList<gpc_our_gas_report_t> list = new ArrayList<gpc_our_gas_report_t>();
        for (gpc_our_gas_report_t r : reportsOf(req.gas_station_poi_id)) {
            if ((req.till_time <= 0 || r.report.post_time < req.till_time) && (req.num <= 0 || list.size() < req.num)) {
                list.add(r);
            }
        }
        reply.put("res", new get_gas_station_reports_res_t(0, "", list));
        return 0;
    }

    synchronized int addSub(UniPacket request, UniPacket reply) {
        add_sub_req_t req = request.get("req");
        Station s = req.gas_station == null ? null : stations.get(req.gas_station.poi_id);
        if (s == null) {
            reply.put("res", new add_sub_res_t(1, "no such station"));
            return 0;
        }
        subsOf(key((user_login_t) request.get("user"))).put(s.id,
                req.oil_list == null ? new ArrayList<Integer>() : new ArrayList<Integer>(req.oil_list));
        reply.put("res", new add_sub_res_t(0, ""));
        return 0;
    }

    synchronized int delSub(UniPacket request, UniPacket reply) {
        del_sub_req_t req = request.get("req");
        boolean removed = subsOf(key((user_login_t) request.get("user"))).remove(req.gas_station_poi_id) != null;
        reply.put("res", new del_sub_res_t(removed ? 0 : 1, removed ? "" : "not concerned"));
        return 0;
    }

    /** The user's concerned stations with the prices of the oil types he chose (all when none). */
    synchronized int userSubs(UniPacket request, UniPacket reply) {
        get_sub_req_t req = request.get("req");
        ArrayList<gpss_real_time_price_t> list = new ArrayList<gpss_real_time_price_t>();
        for (Map.Entry<String, ArrayList<Integer>> e : subsOf(key((user_login_t) request.get("user"))).entrySet()) {
            Station s = stations.get(e.getKey());
            ArrayList<gpc_gas_price_t> prices = new ArrayList<gpc_gas_price_t>();
            for (Map.Entry<Integer, Float> p : s.prices.entrySet()) {
                if (e.getValue().isEmpty() || e.getValue().contains(p.getKey())) {
                    prices.add(new gpc_gas_price_t(p.getKey(), p.getKey() + "#", p.getValue()));
                }
            }
            list.add(new gpss_real_time_price_t(basic(s, req.lat, req.lng), prices));
        }
        reply.put("res", new get_sub_res_t(0, "", list));
        return 0;
    }

    /** The anonymous user's concerned stations join the signed-in user's. */
    synchronized int synchronize(UniPacket request, UniPacket reply) {
        String from = key((user_login_t) request.get("anonymous_user"));
        String to = key((user_login_t) request.get("login_user"));
        if (!from.equals(to)) {
            LinkedHashMap<String, ArrayList<Integer>> old = subsOf(from);
            subsOf(to).putAll(old);
            old.clear();
        }
        reply.put("res", new sync_res_t(0, ""));
        return 0;
    }

    private LinkedHashMap<String, ArrayList<Integer>> subsOf(String user) {
        if (!subs.containsKey(user)) {
            subs.put(user, new LinkedHashMap<String, ArrayList<Integer>>());
        }
        return subs.get(user);
    }

    private static String key(user_login_t user) {
        if (user == null) {
            return "";
        }
        return user.user_id != 0 ? "u" + user.user_id : "d" + user.imei;
    }

    private sps_poi_info_t poiInfo(Station s, user_login_t user, boolean detail) {
        double lat = user == null ? s.lat : user.y;
        double lng = user == null ? s.lng : user.x;
        sps_poi_base_info_t base = new sps_poi_base_info_t();
        base.poi_uid = s.id;
        base.name = s.name;
        base.phone = s.tel;
        base.addr = s.addr;
        base.classes = "加油站";
        base.poi_type = 1;
        base.lon = s.lng;
        base.lat = s.lat;
        base.city = s.city;
        base.distance = (int) distance(lat, lng, s.lat, s.lng);
        ArrayList<Integer> concerned = user == null ? null : subsOf(key(user)).get(s.id);
        sps_gas_info_t gas = new sps_gas_info_t();
        gas.gas_station_extra = new gpc_gas_station_extra_t(new ArrayList<Integer>());
        gas.price_info = new ArrayList<sps_gas_price_t>();
        for (Map.Entry<Integer, Float> p : s.prices.entrySet()) {
            boolean sub = concerned != null && (concerned.isEmpty() || concerned.contains(p.getKey()));
            gas.price_info.add(new sps_gas_price_t(new gpc_gas_price_t(p.getKey(), p.getKey() + "#", p.getValue()), sub, false, 0f));
        }
        List<gpc_our_gas_report_t> all = reportsOf(s.id);
        gas.our_gas_report_count = all.size();
        gas.our_gas_report = new ArrayList<gpc_our_gas_report_t>(all.subList(0, Math.min(3, all.size())));
        sps_poi_info_t info = new sps_poi_info_t();
        info.poi_base_info = base;
        info.gas_info = gas;
        info.is_detail = detail;
        return info;
    }

    private gpc_gas_station_t station(Station s, double lat, double lng) {
        ArrayList<gpc_gas_price_t> prices = new ArrayList<gpc_gas_price_t>();
        for (Map.Entry<Integer, Float> p : s.prices.entrySet()) {
            prices.add(new gpc_gas_price_t(p.getKey(), p.getKey() + "#", p.getValue()));
        }
        return new gpc_gas_station_t(basic(s, lat, lng), new gpc_gas_station_extra_t(new ArrayList<Integer>()), prices);
    }

    private static gpc_gas_station_basic_t basic(Station s, double lat, double lng) {
        gpc_gas_station_basic_t b = new gpc_gas_station_basic_t();
        b.poi_id = s.id;
        b.station_name = s.name;
        b.address = s.addr;
        b.lat = s.lat;
        b.lng = s.lng;
        b.city = s.city;
        b.tel = s.tel;
        b.distance = distance(lat, lng, s.lat, s.lng);
        return b;
    }

    private static void sortByDistance(List<Station> list, final user_login_t user) {
        if (user == null || (user.x == 0 && user.y == 0)) {
            return;
        }
        Collections.sort(list, new Comparator<Station>() {
            public int compare(Station a, Station b) {
                return Double.compare(distance(user.y, user.x, a.lat, a.lng), distance(user.y, user.x, b.lat, b.lng));
            }
        });
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        return PoiPlaces.distance(lat1, lon1, lat2, lon2);
    }
}
