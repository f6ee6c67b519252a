// Part of the stand-in backend server (test scope): feedback, car pooling and the usage statistics
// upload of the account and community part.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.feedback_req_t;
import ixladex.hitchhike_req_t;
import ixladex.hitchhike_res_t;
import ixladex.holiday_result_t;
import ixladex.holiday_status_t;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Servant "feedback", upload_feedback: takes the users' feedback; an empty text is refused (-2).
 * Servant "holiday", getHitchhike: the car pooling entry of the caller's city (status
 * HOLIDAY_SUCCESS), or HOLIDAY_INVALID where car pooling is not offered; its icon is one colour.
 * STATS_URL takes the app's usage statistics (the counters as text) and keeps the last upload.
 */
public final class SnsFeedbackHandler {

    /** The cities with car pooling (a name "北京" or "北京市" is the same city): city, entry name, page. */
    private static final String[][] CAR_POOLING = {
        {"北京", "顺风车·北京", "http://hitchhike.example/beijing"},
        {"上海", "顺风车·上海", "http://hitchhike.example/shanghai"},
    };

    private static final String STATS_URL = "http://stats.example/report";

    /** The last usage statistics uploaded. */
    public static String lastStats;

    public void registerWith(BackendServer server) {
        for (String[] city : CAR_POOLING) {
            server.registerUrl(city[2] + "/icon.png", exchange -> LoginHandler.servePng(exchange, new Color(0x4e9a4e), 48, 48));
        }
        server.registerUrl(STATS_URL, exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            lastStats = new String(body.toByteArray(), StandardCharsets.UTF_8);
            byte[] ok = "ok".getBytes(StandardCharsets.UTF_8); // the app takes an empty answer for a failure
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        server.register("feedback", "upload_feedback", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return uploadFeedback(request);
            }
        });
        server.register("holiday", "getHitchhike", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getHitchhike(request, reply);
            }
        });
    }

    int uploadFeedback(UniPacket request) {
        feedback_req_t req = request.get("feedback_req");
        if (req == null || req.content == null || req.content.trim().isEmpty()) {
            return -2;
        }
        return 0;
    }

    int getHitchhike(UniPacket request, UniPacket reply) {
        hitchhike_req_t req = request.get("req");
        if (req == null) {
            return -2;
        }
        hitchhike_res_t res = new hitchhike_res_t();
        res.status = new holiday_status_t(holiday_result_t._HOLIDAY_INVALID, "当前城市暂未开通顺风车");
        res.name = "";
        res.url = "";
        res.icon = "";
        for (String[] city : CAR_POOLING) {
            if (req.city != null && req.city.startsWith(city[0])) {
                res.status = new holiday_status_t(holiday_result_t._HOLIDAY_SUCCESS, "");
                res.name = city[1];
                res.url = city[2];
                res.icon = city[2] + "/icon.png";
            }
        }
        reply.put("res", res);
        return 0;
    }
}
