// Part of the stand-in backend server (test scope): the banner servant, "banner" get_banner.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.banner_info_t;
import ixladex.banner_operation_t;
import ixladex.banner_req_t;
import ixladex.banner_weather_t;

import java.awt.Color;
import java.util.ArrayList;


/**
 * The weather of the request's city (a city name such as "北京市" matches the entry "北京"), and the
 * operation banners that have not expired yet. Codes: -1 no request or no city, -2 a city the
 * handler has no weather for.
 */
public final class BannerHandler {

    /** Weather: city, state, temperature now, min, max, car wash advice, restricted plate numbers. */
    private static final Object[][] WEATHER = {
        {"北京", "晴", 12, 3, 15, "适宜洗车", "3,8"},
        {"深圳", "多云", 24, 20, 27, "不宜洗车", ""},
        {"上海", "小雨", 16, 13, 18, "不宜洗车", ""},
    };

    /** Operations: title, description, page, seconds from now until they expire. */
    private static final Object[][] OPERATIONS = {
        {"冬季爱车保养", "保养套餐八折", "http://banner.example/op/care.html", 7 * 24 * 3600L},
        {"国庆出行", "活动已结束", "http://banner.example/op/holiday.html", -24 * 3600L},
    };

    static final String PICTURES = "http://banner.example/pictures/";

    public void registerWith(BackendServer server) {
        server.register("banner", "get_banner", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getBanner(request, reply);
            }
        });
        // each operation's picture: a plain placeholder, one solid colour
        server.registerUrl(PICTURES, exchange -> LoginHandler.servePng(exchange, new Color(0x2e7d32), 320, 120));
    }

    int getBanner(UniPacket request, UniPacket reply) {
        banner_req_t req = request.get("banner_req");
        if (req == null || req.city == null || req.city.isEmpty()) {
            return -1;
        }
        banner_weather_t weather = null;
        for (Object[] row : WEATHER) {
            if (req.city.startsWith((String) row[0])) {
                weather = new banner_weather_t();
                weather.city = (String) row[0];
                weather.weather_state = (String) row[1];
                weather.real_time_temperature = (Integer) row[2];
                weather.min_temperature = (Integer) row[3];
                weather.max_temperature = (Integer) row[4];
                weather.wash_car = (String) row[5];
                weather.limit_number = new ArrayList<String>();
                for (String n : ((String) row[6]).split(",")) {
                    if (!n.isEmpty()) {
                        weather.limit_number.add(n);
                    }
                }
                weather.picture_url = "";
                weather.background_url = "";
                weather.data_provider = "stand-in";
            }
        }
        if (weather == null) {
            return -2;
        }
        ArrayList<banner_operation_t> operations = new ArrayList<banner_operation_t>();
        long now = System.currentTimeMillis() / 1000;
        for (Object[] row : OPERATIONS) {
            long expiry = now + (Long) row[3];
            if (expiry > now) {
                banner_operation_t op = new banner_operation_t();
                op.title = (String) row[0];
                op.description = (String) row[1];
                op.webview_title = (String) row[0];
                op.content_url = (String) row[2];
                String page = (String) row[2];
                op.picture_url = PICTURES + page.substring(page.lastIndexOf('/') + 1).replace(".html", ".png");
                op.share_img = "";
                op.expiry_time = expiry;
                operations.add(op);
            }
        }
        reply.put("banner_info", new banner_info_t(weather, operations));
        return 0;
    }
}
