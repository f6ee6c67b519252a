// Part of the stand-in backend server (test scope): the "obd" servant of the car box features.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpExchange;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.call_back_info_t;
import ixladex.obd_basic_info_t;
import ixladex.obd_car_diff_req_t;
import ixladex.obd_car_diff_res_v2_t;
import ixladex.obd_car_info_man_v2_t;
import ixladex.obd_car_info_model_v2_t;
import ixladex.obd_car_info_serial_v2_t;
import ixladex.obd_info_res_t;
import ixladex.obd_pic_req_t;
import ixladex.obd_pic_res_t;
import ixladex.oil_req_t;
import ixladex.oil_res_t;
import ixladex.user_data_info_t;
import ixladex.user_data_req_t;
import ixladex.user_login_t;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * Servant "obd": the boxes bound to each user (get_obd, update_obd), the pictures of where the
 * box goes in a car (get_obd_pic, served from PIC_URL), the car catalogue's changes since a
 * version (getDiffCar_V2), oil prices by region and grade (get_oil_price), the news for a box
 * (get_callback_info) and the drives boxes upload (upload_user_data). Codes: -1 no request, -2
 * not signed in, -3 unknown box. Registering it also registers ObdOrderHandler and
 * ObdNavCaseHandler.
 */
public final class ObdHandler {

    static final String PIC_URL = "http://obd.pic.example/pic/";

    /** The catalogue's latest version; version 1 is the one the app ships in its assets. */
    static final int CATALOGUE_VERSION = 2;

    /** Oil prices per litre of grades 90, 93, 97 and 0 (diesel), by region: name, lat and lon bounds. */
    private static final Object[][] OIL_REGIONS = {
        {"北京", 39.4, 41.1, 115.4, 117.6, new double[] {6.92, 7.38, 7.85, 7.06}},
        {"上海", 30.7, 31.9, 120.8, 122.2, new double[] {6.88, 7.33, 7.80, 7.02}},
        {"其他", -90.0, 90.0, -180.0, 180.0, new double[] {6.95, 7.42, 7.90, 7.10}},
    };

    private final Map<Long, Map<String, obd_basic_info_t>> boxes = new HashMap<Long, Map<String, obd_basic_info_t>>();
    private final Map<String, List<user_data_info_t>> drives = new HashMap<String, List<user_data_info_t>>();

    public void registerWith(BackendServer server) {
        server.register("obd", "get_obd", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getObd(request, reply);
            }
        });
        server.register("obd", "update_obd", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return updateObd(request);
            }
        });
        server.register("obd", "get_obd_pic", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getObdPic(request, reply);
            }
        });
        server.register("obd", "getDiffCar_V2", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getDiffCar(request, reply);
            }
        });
        server.register("obd", "get_oil_price", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getOilPrice(request, reply);
            }
        });
        server.register("obd", "get_callback_info", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getCallbackInfo(request, reply);
            }
        });
        server.register("obd", "upload_user_data", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return uploadUserData(request);
            }
        });
        server.registerUrl(PIC_URL, this::servePicture);
        // the box features' calls to the other servants
        new ObdOrderHandler().registerWith(server);
        new ObdNavCaseHandler().registerWith(server);
    }

    private static long userOf(UniPacket request) {
        user_login_t user = request.get("user_info");
        return user == null ? 0 : user.user_id;
    }

    synchronized int getObd(UniPacket request, UniPacket reply) {
        long uid = userOf(request);
        if (uid == 0) {
            return -2;
        }
        Map<String, obd_basic_info_t> own = boxes.get(uid);
        ArrayList<obd_basic_info_t> list = new ArrayList<obd_basic_info_t>();
        if (own != null) {
            list.addAll(own.values());
        }
        reply.put("obd_info_res", new obd_info_res_t(list, uid));
        return 0;
    }

    /** Binds the box to the user, or updates its car; a box bound to another user moves over. */
    synchronized int updateObd(UniPacket request) {
        long uid = userOf(request);
        obd_basic_info_t info = request.get("obd_info");
        if (info == null || info.obd_sn == null || info.obd_sn.isEmpty()) {
            return -1;
        }
        if (uid == 0) {
            return -2;
        }
        for (Map<String, obd_basic_info_t> own : boxes.values()) {
            own.remove(info.obd_sn);
        }
        Map<String, obd_basic_info_t> own = boxes.get(uid);
        if (own == null) {
            own = new LinkedHashMap<String, obd_basic_info_t>();
            boxes.put(uid, own);
        }
        own.put(info.obd_sn, info);
        return 0;
    }

    /** Two pictures of each place a box can go (locations 1 to 3) for the car model asked. */
    int getObdPic(UniPacket request, UniPacket reply) {
        obd_pic_req_t req = request.get("pic_req");
        if (req == null) {
            return -1;
        }
        ArrayList<String> urls = new ArrayList<String>();
        if (req.loc_id >= 1 && req.loc_id <= 3) {
            for (int k = 1; k <= 2; k++) {
                urls.add(PIC_URL + req.serial_id + "_" + req.car_id + "_" + req.loc_id + "_" + k + ".png");
            }
        }
        obd_pic_res_t res = new obd_pic_res_t();
        res.pic_urls = urls;
        reply.put("pic_res", res);
        return 0;
    }

    /** A plain picture, its colour telling the location apart. */
    private void servePicture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath();
        String[] parts = name.substring(name.lastIndexOf('/') + 1).replace(".png", "").split("_");
        int loc = parts.length >= 3 ? Integer.parseInt(parts[2]) : 0;
        Color[] colours = {Color.GRAY, new Color(0x3a6ea5), new Color(0x4e9a4e), new Color(0xb5651d)};
        LoginHandler.servePng(exchange, colours[loc >= 0 && loc < colours.length ? loc : 0], 160, 120);
    }

    /** What changed in the catalogue after the app's version: version 2 brought in one brand. */
    int getDiffCar(UniPacket request, UniPacket reply) {
        obd_car_diff_req_t req = request.get("req");
        if (req == null) {
            return -1;
        }
        obd_car_diff_res_v2_t res = new obd_car_diff_res_v2_t();
        res.ver = CATALOGUE_VERSION;
        res.addManList = new ArrayList<obd_car_info_man_v2_t>();
        res.addSerialList = new ArrayList<obd_car_info_serial_v2_t>();
        res.addModelList = new ArrayList<obd_car_info_model_v2_t>();
        res.delManList = new ArrayList<Integer>();
        res.delSerialList = new ArrayList<Integer>();
        res.delModelList = new ArrayList<Integer>();
        if (req.ver < 2) {
            obd_car_info_man_v2_t man = new obd_car_info_man_v2_t();
            man.man_id = 4;
            man.name = "日产";
            man.logoname = "default";
            man.headchar = "R";
            res.addManList.add(man);
            obd_car_info_serial_v2_t serial = new obd_car_info_serial_v2_t();
            serial.serial_id = 41;
            serial.name = "轩逸";
            serial.man_id = 4;
            serial.brand_id = 4;
            serial.brand_name = "日产";
            serial.year = "2015";
            serial.tire_pressure = 230;
            serial.tire_pressure_ratio = 10;
            res.addSerialList.add(serial);
            obd_car_info_model_v2_t model = new obd_car_info_model_v2_t();
            model.model_id = 411;
            model.serial_id = 41;
            model.name = "1.6XE CVT舒适版";
            model.displace = "1.6";
            model.year = "2015";
            model.fuellabel = "93号";
            model.transmission_type = "自动";
            model.location = 1;
            model.finletway = "自然吸气";
            res.addModelList.add(model);
        }
        reply.put("res", res);
        return 0;
    }

    /** The prices of the region the position falls in; oil_price is the grade asked for. */
    int getOilPrice(UniPacket request, UniPacket reply) {
        oil_req_t req = request.get("oil_req");
        if (req == null) {
            return -1;
        }
        double[] prices = null;
        for (Object[] region : OIL_REGIONS) {
            if (req.lat >= (Double) region[1] && req.lat <= (Double) region[2]
                    && req.lon >= (Double) region[3] && req.lon <= (Double) region[4]) {
                prices = (double[]) region[5];
                break;
            }
        }
        oil_res_t res = new oil_res_t();
        res.oil_price1 = prices[0];
        res.oil_price2 = prices[1];
        res.oil_price3 = prices[2];
        res.oil_price4 = prices[3];
        switch (req.oil_num) {
            case 90: res.oil_price = prices[0]; break;
            case 97: res.oil_price = prices[2]; break;
            case 0: res.oil_price = prices[3]; break;
            default: res.oil_price = prices[1]; break;
        }
        reply.put("oil_res", res);
        return 0;
    }

    /** The news for a box: its latest uploaded drive, or a welcome before the first one. */
    synchronized int getCallbackInfo(UniPacket request, UniPacket reply) {
        String sn = request.get("sn");
        if (sn == null || sn.isEmpty()) {
            return -3;
        }
        List<user_data_info_t> own = drives.get(sn);
        call_back_info_t info = new call_back_info_t();
        if (own == null || own.isEmpty()) {
            info.info_title = "欢迎使用路宝盒子";
            info.info_url = "http://obd.news.example/welcome?sn=" + sn;
        } else {
            user_data_info_t last = own.get(own.size() - 1);
            info.info_title = String.format("最近一次行程 %.1f 公里", last.obd_mile / 1000.0);
            info.info_url = "http://obd.news.example/drive?sn=" + sn + "&id=" + last.user_data_id;
        }
        reply.put("call_back_info", info);
        return 0;
    }

    /** Keeps a box's drives once each, by drive id. */
    synchronized int uploadUserData(UniPacket request) {
        String sn = request.get("sn");
        user_data_req_t req = request.get("user_req");
        if (req == null || req.user_datas == null) {
            return -1;
        }
        if (userOf(request) == 0) {
            return -2;
        }
        if (sn == null || sn.isEmpty()) {
            return -3;
        }
        List<user_data_info_t> own = drives.get(sn);
        if (own == null) {
            own = new ArrayList<user_data_info_t>();
            drives.put(sn, own);
        }
        for (user_data_info_t drive : req.user_datas) {
            boolean known = false;
            for (user_data_info_t kept : own) {
                known |= kept.user_data_id == drive.user_data_id;
            }
            if (!known) {
                own.add(drive);
            }
        }
        return 0;
    }
}
