// Part of the stand-in backend server (test scope): the city congestion points of servant
// "CongestionReporter".
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.all_locations_response_t;
import ixladex.city_info_s;
import ixladex.city_list_response_t;
import ixladex.county_info_t;
import ixladex.hot_and_all_locations_response_t;
import ixladex.hot_locations_response_t;
import ixladex.location_detail_response_t;
import ixladex.location_detail_t;
import ixladex.location_info_t;
import ixladex.location_list_request_t;
import ixladex.location_list_response_t;
import ixladex.location_response_t;
import ixladex.poi_info_t;
import ixladex.predict_traffic_info_t;
import ixladex.predict_traffic_response_t;
import ixladex.traffic_desc_t;
import ixladex.traffic_info_t;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The congestion points of a small data set of cities: each point has a centre in degrees, its
 * county, and whether it is a hot point. Around a point run two roads, east-west and north-south;
 * their traffic level (0 free, 1 slow, 2 jammed, 3 blocked) comes from the hour of day and the
 * point, for now and the three half hours after. Codes: 20000 done, 20001 unknown city or point.
 */
public final class RouteCongestionHandler {

    static final int SUCCESS = 20000;
    static final int UNKNOWN = 20001;

    /** City id, name, centre longitude and latitude. */
    private static final Object[][] CITIES = {
        {"110000", "北京", 116.397, 39.909},
        {"310000", "上海", 121.473, 31.230},
    };

    /** Point id, city id, county, name, longitude, latitude, hot. */
    private static final Object[][] POINTS = {
        {"bj001", "110000", "朝阳区", "国贸桥", 116.461, 39.909, true},
        {"bj002", "110000", "东城区", "东直门", 116.434, 39.941, false},
        {"bj003", "110000", "海淀区", "中关村", 116.316, 39.984, true},
        {"bj004", "110000", "西城区", "西直门", 116.355, 39.940, false},
        {"sh001", "310000", "黄浦区", "外滩", 121.490, 31.240, true},
        {"sh002", "310000", "浦东新区", "陆家嘴", 121.502, 31.238, false},
    };

    private static final double HALF_SIDE = 0.01;

    public void registerWith(BackendServer server) {
        server.register("CongestionReporter", "requestCityList", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return cityList(reply);
            }
        });
        server.register("CongestionReporter", "requestAllLocations", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                all_locations_response_t res = new all_locations_response_t();
                res.county_infos = counties(cityId(request));
                res.code = res.county_infos.isEmpty() ? UNKNOWN : SUCCESS;
                reply.put("all_locations_response", res);
                return res.code;
            }
        });
        server.register("CongestionReporter", "requestHotLocations", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return hot(cityId(request), reply);
            }
        });
        server.register("CongestionReporter", "requestHotLocationsByName", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return hot(cityIdOfName(request), reply);
            }
        });
        server.register("CongestionReporter", "requestHotAndAllLocations", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return hotAndAll(cityId(request), reply);
            }
        });
        server.register("CongestionReporter", "requestHotAndAllLocationsByName", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return hotAndAll(cityIdOfName(request), reply);
            }
        });
        server.register("CongestionReporter", "requestLocationDetail", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return detail(request, reply);
            }
        });
        server.register("CongestionReporter", "requestLocationList", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return list(request, reply);
            }
        });
        server.register("CongestionReporter", "requestPredictTraffic", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                Object[] point = point((String) request.get("location_id"));
                predict_traffic_response_t res = new predict_traffic_response_t();
                res.predict_traffic_infos = point == null ? new ArrayList<predict_traffic_info_t>() : roads(point);
                res.code = point == null ? UNKNOWN : SUCCESS;
                reply.put("predict_traffic_response", res);
                return res.code;
            }
        });
    }

    int cityList(UniPacket reply) {
        city_list_response_t res = new city_list_response_t();
        res.city_infos = new ArrayList<city_info_s>();
        for (Object[] c : CITIES) {
            city_info_s city = new city_info_s();
            city.city_id = (String) c[0];
            city.name = (String) c[1];
            city.x = (Double) c[2];
            city.y = (Double) c[3];
            res.city_infos.add(city);
        }
        res.code = SUCCESS;
        reply.put("city_list_response", res);
        return SUCCESS;
    }

    private int hot(String cityId, UniPacket reply) {
        hot_locations_response_t res = new hot_locations_response_t();
        res.location_infos = hotPoints(cityId);
        res.code = cityExists(cityId) ? SUCCESS : UNKNOWN;
        reply.put("hot_locations_response", res);
        return res.code;
    }

    private int hotAndAll(String cityId, UniPacket reply) {
        hot_and_all_locations_response_t res = new hot_and_all_locations_response_t();
        res.hot_location_infos = hotPoints(cityId);
        res.county_infos = counties(cityId);
        res.code = cityExists(cityId) ? SUCCESS : UNKNOWN;
        reply.put("hot_and_all_locations_response", res);
        return res.code;
    }

    int detail(UniPacket request, UniPacket reply) {
        Object[] point = point((String) request.get("location_id"));
        location_detail_response_t res = new location_detail_response_t();
        location_detail_t detail = new location_detail_t();
        if (point == null) {
            // The reply's detail is a required field: an unknown point gets an empty one.
            detail.bound = new ArrayList<Double>();
            detail.traffic_infos = new ArrayList<predict_traffic_info_t>();
            detail.traffic_descs = new ArrayList<traffic_desc_t>();
            detail.poi_infos = new ArrayList<poi_info_t>();
            res.location_detail = detail;
            res.code = UNKNOWN;
            reply.put("location_detail_response", res);
            return UNKNOWN;
        }
        detail.bound = bound(point);
        detail.traffic_infos = roads(point);
        detail.traffic_descs = new ArrayList<traffic_desc_t>();
        String[] names = {"东西向", "南北向"};
        for (int i = 0; i < detail.traffic_infos.size(); i++) {
            int level = detail.traffic_infos.get(i).color.get(0);
            traffic_desc_t desc = new traffic_desc_t();
            desc.name = point[3] + names[i];
            desc.type = level;
            desc.speed = 60 / (level + 1);
            desc.passTime = 2 * (level + 1);
            desc.time = (int) (System.currentTimeMillis() / 1000);
            desc.idList = new ArrayList<Integer>(Arrays.asList(i));
            detail.traffic_descs.add(desc);
        }
        poi_info_t poi = new poi_info_t();
        poi.name = (String) point[3];
        poi.poi_id = (String) point[0];
        poi.type = "congestion";
        poi.pointList = new ArrayList<Double>(Arrays.asList((Double) point[4], (Double) point[5]));
        detail.poi_infos = new ArrayList<poi_info_t>(Arrays.asList(poi));
        res.location_detail = detail;
        res.code = SUCCESS;
        reply.put("location_detail_response", res);
        return SUCCESS;
    }

    int list(UniPacket request, UniPacket reply) {
        location_list_request_t req = request.get("location_list_request");
        location_list_response_t res = new location_list_response_t();
        res.location_responses = new ArrayList<location_response_t>();
        if (req != null && req.location_id_list != null) {
            for (String id : req.location_id_list) {
                Object[] point = point(id);
                location_response_t r = new location_response_t();
                r.location_id = id;
                if (point == null) {
                    r.error = 1;
                    r.bound = new ArrayList<Double>();
                    r.traffic_infos = new ArrayList<traffic_info_t>();
                } else {
                    r.name = (String) point[3];
                    r.type = (Boolean) point[6] ? 1 : 0;
                    r.bound = bound(point);
                    r.traffic_infos = new ArrayList<traffic_info_t>();
                    for (predict_traffic_info_t road : roads(point)) {
                        r.traffic_infos.add(new traffic_info_t(road.color.get(0), road.width, road.pointList));
                    }
                }
                res.location_responses.add(r);
            }
        }
        res.code = SUCCESS;
        reply.put("location_list_response", res);
        return SUCCESS;
    }

    /** The two roads through a point, with their level now and in the next three half hours. */
    static ArrayList<predict_traffic_info_t> roads(Object[] point) {
        double lng = (Double) point[4];
        double lat = (Double) point[5];
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        ArrayList<predict_traffic_info_t> roads = new ArrayList<predict_traffic_info_t>();
        double[][] lines = {
            {lng - HALF_SIDE, lat, lng, lat, lng + HALF_SIDE, lat},
            {lng, lat - HALF_SIDE, lng, lat, lng, lat + HALF_SIDE},
        };
        for (int i = 0; i < lines.length; i++) {
            predict_traffic_info_t road = new predict_traffic_info_t();
            road.width = 8;
            road.color = new ArrayList<Integer>();
            for (int halfHour = 0; halfHour < 4; halfHour++) {
                road.color.add(level(hour * 2 + halfHour, (String) point[0], i));
            }
            road.pointList = new ArrayList<Double>();
            for (double v : lines[i]) {
                road.pointList.add(v);
            }
            roads.add(road);
        }
        return roads;
    }

    /** Rush hours (7 to 9 and 17 to 19) are jammed, hot points a level worse, nights free. */
    static int level(int halfHourOfDay, String pointId, int road) {
        int hour = (halfHourOfDay / 2) % 24;
        int level = hour >= 7 && hour < 9 || hour >= 17 && hour < 19 ? 2 : hour >= 22 || hour < 6 ? 0 : 1;
        Object[] point = point(pointId);
        if (point != null && (Boolean) point[6] && level > 0) {
            level++;
        }
        return Math.max(0, level - road);
    }

    private static ArrayList<Double> bound(Object[] point) {
        double lng = (Double) point[4];
        double lat = (Double) point[5];
        return new ArrayList<Double>(Arrays.asList(lng - HALF_SIDE, lat + HALF_SIDE, lng + HALF_SIDE, lat - HALF_SIDE));
    }

    private static ArrayList<county_info_t> counties(String cityId) {
        ArrayList<county_info_t> counties = new ArrayList<county_info_t>();
        for (Object[] p : POINTS) {
            if (!p[1].equals(cityId)) {
                continue;
            }
            county_info_t county = null;
            for (county_info_t c : counties) {
                if (c.countyName.equals(p[2])) {
                    county = c;
                }
            }
            if (county == null) {
                county = new county_info_t();
                county.countyName = (String) p[2];
                county.location_infos = new ArrayList<location_info_t>();
                counties.add(county);
            }
            county.location_infos.add(info(p));
        }
        return counties;
    }

    private static ArrayList<location_info_t> hotPoints(String cityId) {
        ArrayList<location_info_t> hot = new ArrayList<location_info_t>();
        for (Object[] p : POINTS) {
            if (p[1].equals(cityId) && (Boolean) p[6]) {
                hot.add(info(p));
            }
        }
        return hot;
    }

    private static location_info_t info(Object[] p) {
        location_info_t info = new location_info_t();
        info.location_id = (String) p[0];
        info.name = (String) p[3];
        info.type = (Boolean) p[6] ? 1 : 0;
        return info;
    }

    private static Object[] point(String id) {
        for (Object[] p : POINTS) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static boolean cityExists(String cityId) {
        for (Object[] c : CITIES) {
            if (c[0].equals(cityId)) {
                return true;
            }
        }
        return false;
    }

    private static String cityId(UniPacket request) {
        Object id = request.get("city_id");
        return id == null ? "" : id.toString();
    }

    /** A city asked for by name, with or without its "市". */
    private static String cityIdOfName(UniPacket request) {
        String name = request.get("city_name");
        for (Object[] c : CITIES) {
            if (name != null && name.replace("市", "").equals(c[1])) {
                return (String) c[0];
            }
        }
        return "";
    }
}
