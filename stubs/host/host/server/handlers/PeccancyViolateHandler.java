// Part of the stand-in backend server (test scope): the peccancy servant "ViolateServer", the
// user's cars and the violations recorded against their plates.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.streetview_t;
import ixladex.user_login_t;
import ixladex.vehicle_add_response_t;
import ixladex.vehicle_del_request_t;
import ixladex.vehicle_del_response_t;
import ixladex.vehicle_info_t;
import ixladex.vehicle_list_t;
import ixladex.vehicle_merge_request_t;
import ixladex.vehicle_merge_response_t;
import ixladex.vehicle_mod_request_t;
import ixladex.vehicle_mod_response_t;
import ixladex.vehicle_response_t;
import ixladex.vio_point;
import ixladex.violate_info_t;
import ixladex.violate_list_t;
import ixladex.violate_query_request_t;
import ixladex.violate_query_response_t;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's cars (user id, or the device for an anonymous user), and a small record of
 * violations by plate, each with the camera's street view of its place; the static map picture of
 * a violation's place is the report's plain stand-in (SnsReportHandler). States go in the reply
 * structs (the servant's code under "" stays 0). A car's: 0 done, -1 the user already has a car
 * with that plate, 1 unknown car. A query's: 0 done (with the plate's violations, possibly none),
 * 1 unknown car, 2 the car's city is not served (its explain says so).
 */
public final class PeccancyViolateHandler {

    static final List<String> CITIES = Arrays.asList("北京市", "上海市", "深圳市", "广州市", "天津市", "成都市");

    private static final String STATIC_MAP_URL = "http://apis.map.qq.com/ws/staticmap/v2/";

    private final Map<String, List<violate_info_t>> violations = new HashMap<String, List<violate_info_t>>();
    private final Map<String, LinkedHashMap<Integer, vehicle_info_t>> cars = new HashMap<String, LinkedHashMap<Integer, vehicle_info_t>>();
    private int nextVehicleId = 101;

    public PeccancyViolateHandler() {
        record("京A12345", seen(violation(9001, "北京市", 1418600000, "闯红灯", 200, 6, "海淀交通支队", "中关村大街与北四环交叉口", 116.3160, 39.9834),
                "10011005120815101518400", 180, 50));
        record("京A12345", seen(violation(9002, "北京市", 1418000000, "违反禁止标线指示", 100, 3, "朝阳交通支队", "东三环中路国贸桥下", 116.4612, 39.9085),
                "10011013120912110225300", 0, 80));
        record("粤B88888", seen(violation(9003, "深圳市", 1417000000, "超速行驶", 200, 3, "南山交警大队", "深南大道科技园段", 113.9500, 22.5400),
                "10141002130105095932100", 90, 60));
    }

    private void record(String plate, violate_info_t info) {
        if (!violations.containsKey(plate)) {
            violations.put(plate, new ArrayList<violate_info_t>());
        }
        violations.get(plate).add(info);
    }

    private static violate_info_t violation(int id, String city, int time, String event, int fine, int score, String department,
            String location, double x, double y) {
        violate_info_t v = new violate_info_t();
        v.violate_id = id;
        v.city = city;
        v.vio_time = time;
        v.vio_event = event;
        v.fine = fine;
        v.score = score;
        v.department = department;
        v.location = location;
        v.point = new ArrayList<vio_point>();
        vio_point p = new vio_point();
        p.x = x;
        p.y = y;
        v.point.add(p);
        return v;
    }

    /**
     * A violation a camera saw (vio_type 0, the detail page's street view): the street view at its
     * place, the panorama's id, the heading it looks at the place and the road's speed limit.
     */
    private static violate_info_t seen(violate_info_t v, String panorama, int heading, int limit) {
        v.vio_type = 0;
        v.eye_view = new streetview_t(v.point.get(0), panorama, heading, 0, limit);
        return v;
    }

    public void registerWith(BackendServer server) {
        // the small map of a violation's place, which its list and detail show
        server.registerUrl(STATIC_MAP_URL, SnsReportHandler::serveStaticMap);
        for (String function : new String[] {"getlist", "vehicle_add", "vehicle_mod", "vehicle_del", "vehicle_merge",
                "violate_query", "violate_batch_query"}) {
            final String name = function;
            server.register("ViolateServer", function, new TafHandler() {
                public int handle(UniPacket request, UniPacket reply) {
                    return PeccancyViolateHandler.this.handle(name, request, reply);
                }
            });
        }
    }

    synchronized int handle(String function, UniPacket request, UniPacket reply) {
        LinkedHashMap<Integer, vehicle_info_t> mine = carsOf(key((user_login_t) request.get("user_login")));
        if ("getlist".equals(function)) {
            ArrayList<vehicle_response_t> list = new ArrayList<vehicle_response_t>();
            for (Map.Entry<Integer, vehicle_info_t> e : mine.entrySet()) {
                vehicle_response_t r = new vehicle_response_t();
                r.vehicle_id = e.getKey();
                r.vehicle_info = e.getValue();
                list.add(r);
            }
            vehicle_list_t res = new vehicle_list_t();
            res.vehicle_res = list;
            reply.put("vehicle_list", res);
        } else if ("vehicle_add".equals(function)) {
            vehicle_info_t info = request.get("vehicle_info");
            vehicle_add_response_t res = new vehicle_add_response_t();
            if (plateTaken(mine, info.plate, 0)) {
                res.state = -1;
            } else {
                info.vehicle_id = nextVehicleId++;
                mine.put(info.vehicle_id, info);
                res.vehicle_id = info.vehicle_id;
            }
            reply.put("vehicle_add_res", res);
            return 0;
        } else if ("vehicle_mod".equals(function)) {
            vehicle_mod_request_t req = request.get("vehicle_mod_req");
            vehicle_mod_response_t res = new vehicle_mod_response_t();
            if (!mine.containsKey(req.vehicle_id)) {
                res.state = 1;
            } else if (plateTaken(mine, req.vehicle_info_new.plate, req.vehicle_id)) {
                res.state = -1;
            } else {
                req.vehicle_info_new.vehicle_id = req.vehicle_id;
                mine.put(req.vehicle_id, req.vehicle_info_new);
            }
            reply.put("vehicle_mod_res", res);
            return 0;
        } else if ("vehicle_del".equals(function)) {
            vehicle_del_request_t req = request.get("vehicle_del_req");
            vehicle_del_response_t res = new vehicle_del_response_t();
            res.state = mine.remove(req.vehicle_id) != null ? 0 : 1;
            reply.put("vehicle_del_res", res);
            return 0;
        } else if ("vehicle_merge".equals(function)) {
            // The anonymous user's cars join the signed-in user's, but for plates he already has.
            vehicle_merge_request_t req = request.get("vehicle_merge_req");
            LinkedHashMap<Integer, vehicle_info_t> from = carsOf(key(req.old_user));
            LinkedHashMap<Integer, vehicle_info_t> to = carsOf(key(req.new_user));
            if (from != to) {
                for (Map.Entry<Integer, vehicle_info_t> e : from.entrySet()) {
                    if (!plateTaken(to, e.getValue().plate, 0)) {
                        to.put(e.getKey(), e.getValue());
                    }
                }
                from.clear();
            }
            reply.put("vehicle_merge_res", new vehicle_merge_response_t());
        } else if ("violate_query".equals(function)) {
            violate_query_request_t req = request.get("violate_query_req");
            reply.put("violate_query_res", query(req.vehicle_id, mine.get(req.vehicle_id)));
        } else {
            violate_list_t res = new violate_list_t();
            res.violate_query_responses = new ArrayList<violate_query_response_t>();
            for (Map.Entry<Integer, vehicle_info_t> e : mine.entrySet()) {
                res.violate_query_responses.add(query(e.getKey(), e.getValue()));
            }
            reply.put("violate_list", res);
        }
        return 0;
    }

    private violate_query_response_t query(int vehicleId, vehicle_info_t car) {
        violate_query_response_t res = new violate_query_response_t();
        res.vehicle_id = vehicleId;
        res.query_time = (int) (System.currentTimeMillis() / 1000);
        res.vio_infos = new ArrayList<violate_info_t>();
        if (car == null) {
            res.state = 1;
            res.explain = "车辆不存在";
        } else if (!CITIES.contains(car.city)) {
            res.state = 2;
            res.explain = "暂不支持" + car.city + "的违章查询";
        } else {
            List<violate_info_t> found = violations.get(car.plate == null ? "" : car.plate.toUpperCase());
            if (found != null) {
                for (violate_info_t v : found) {
                    v.query_time = res.query_time;
                    res.vio_infos.add(v);
                    res.total_fine += v.fine;
                    res.total_score += v.score;
                }
            }
        }
        return res;
    }

    private static boolean plateTaken(Map<Integer, vehicle_info_t> cars, String plate, int except) {
        for (Map.Entry<Integer, vehicle_info_t> e : cars.entrySet()) {
            if (e.getKey() != except && e.getValue().plate != null && e.getValue().plate.equalsIgnoreCase(plate)) {
                return true;
            }
        }
        return false;
    }

    private LinkedHashMap<Integer, vehicle_info_t> carsOf(String user) {
        if (!cars.containsKey(user)) {
            cars.put(user, new LinkedHashMap<Integer, vehicle_info_t>());
        }
        return cars.get(user);
    }

    private static String key(user_login_t user) {
        if (user == null) {
            return "";
        }
        return user.user_id != 0 ? "u" + user.user_id : "d" + user.imei;
    }
}
