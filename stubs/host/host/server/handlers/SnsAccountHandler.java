// Part of the stand-in backend server (test scope): the account functions of the account and
// community part (the sign-ins themselves are LoginHandler's).
package host.server.handlers;

import com.qq.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpExchange;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.account_info_t;
import ixladex.reg_req_t;
import ixladex.token_req_t;
import ixladex.token_res_t;
import ixladex.user_login_t;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.DeflaterOutputStream;

/**
 * Servant "login": reg_user gives a new device its anonymous user, logout_user ends the user's
 * session and hands back a new anonymous user, get_token trades a WeChat sign-in code for the
 * tokens of an open id, add_xg_token binds a push token to the user. Servant "account":
 * get_account counts the user's reports, the helps and the gifts they got (from the report
 * handler). Codes: -1 no login, -2 bad request. The account page's drive home or to the office
 * (GET .../navtemp/?qt=navtime&start=lon,lat&dest=lon,lat): the deflated JSON of its distance, time
 * and traffic, one segment a leg, east-west then north-south; a leg through the jammed centre is
 * slow.
 */
public final class SnsAccountHandler {

    private static final String NAV_TIME_URL = "http://test.map.example/navtemp/";

    /** The jammed centre (lon, lat box), and the speeds, metres a minute, free and jammed. */
    private static final double[] JAMMED = {116.35, 39.88, 116.45, 39.95};
    private static final int FREE_SPEED = 600;
    private static final int JAM_SPEED = 150;

    private final SnsReportHandler reports;
    private final Map<Long, String> pushTokens = new HashMap<Long, String>();
    private long nextUserId = 700001;

    public SnsAccountHandler(SnsReportHandler reports) {
        this.reports = reports;
    }

    public void registerWith(BackendServer server) {
        server.register("login", "reg_user", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return register(request, reply);
            }
        });
        server.register("login", "logout_user", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return logout(request, reply);
            }
        });
        server.register("login", "get_token", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getToken(request, reply);
            }
        });
        server.register("login", "add_xg_token", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return addPushToken(request);
            }
        });
        server.register("account", "get_account", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getAccount(request, reply);
            }
        });
        server.registerUrl(NAV_TIME_URL, this::answerNavTime);
    }

    void answerNavTime(HttpExchange exchange) throws IOException {
        Map<String, String> query = RouteSearchHandler.parseQuery(exchange.getRequestURI().toString());
        byte[] body;
        try {
            body = navTime(query.get("start"), query.get("dest")).toString().getBytes("UTF-8");
        } catch (RuntimeException | JSONException e) {
            body = "{\"info\":{\"error\":1}}".getBytes("UTF-8");
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        DeflaterOutputStream out = new DeflaterOutputStream(deflated);
        out.write(body);
        out.close();
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, deflated.size());
        OutputStream response = exchange.getResponseBody();
        response.write(deflated.toByteArray());
        response.close();
    }

    static JSONObject navTime(String start, String dest) throws JSONException {
        String[] from = start.split(",");
        String[] to = dest.split(",");
        double x0 = Double.parseDouble(from[0]), y0 = Double.parseDouble(from[1]);
        double x1 = Double.parseDouble(to[0]), y1 = Double.parseDouble(to[1]);
        // The legs: along y0 from x0 to x1, then along x1 from y0 to y1.
        double[][] legs = {{x0, y0, x1, y0}, {x1, y0, x1, y1}};
        JSONArray traffic = new JSONArray();
        int distance = 0;
        double minutes = 0;
        for (double[] leg : legs) {
            int metres = (int) PoiPlaces.distance(leg[1], leg[0], leg[3], leg[2]);
            double midX = (leg[0] + leg[2]) / 2, midY = (leg[1] + leg[3]) / 2;
            boolean jammed = midX >= JAMMED[0] && midX <= JAMMED[2] && midY >= JAMMED[1] && midY <= JAMMED[3];
            traffic.put(new JSONObject().put("c", jammed ? 2 : 0).put("d", metres));
            distance += metres;
            minutes += metres / (double) (jammed ? JAM_SPEED : FREE_SPEED);
        }
        return new JSONObject().put("info", new JSONObject().put("error", 0))
                .put("detail", new JSONObject().put("distance", distance).put("time", (int) Math.ceil(minutes))
                        .put("traffic", traffic));
    }

    synchronized int register(UniPacket request, UniPacket reply) {
        reg_req_t req = request.get("reg_req");
        if (req == null) {
            return -2;
        }
        reply.put("user_login", newUser(req.uip, req.pf));
        return 0;
    }

    synchronized int logout(UniPacket request, UniPacket reply) {
        user_login_t login = request.get("user_login");
        if (login == null || login.user_id <= 0) {
            return -1;
        }
        pushTokens.remove(login.user_id);
        reply.put("new_user", newUser(login.uip, login.pf));
        return 0;
    }

    int getToken(UniPacket request, UniPacket reply) {
        token_req_t req = request.get("token_req");
        if (req == null || req.code == null || req.code.isEmpty()) {
            return -2;
        }
        token_res_t res = new token_res_t();
        res.openid = "wx" + Integer.toHexString(req.code.hashCode());
        res.access_token = UUID.randomUUID().toString();
        res.refresh_token = UUID.randomUUID().toString();
        reply.put("token_res", res);
        return 0;
    }

    synchronized int addPushToken(UniPacket request) {
        user_login_t login = request.get("user_login");
        String token = request.get("xg_token");
        if (login == null) {
            return -1;
        }
        if (token == null || token.isEmpty()) {
            return -2;
        }
        pushTokens.put(login.user_id, token);
        return 0;
    }

    int getAccount(UniPacket request, UniPacket reply) {
        user_login_t login = request.get("user_info");
        if (login == null) {
            return -1;
        }
        int[] counts = reports.countsFor(login.user_id);
        account_info_t account = new account_info_t();
        account.user_id = String.valueOf(login.user_id);
        account.uin = login.uin;
        account.report_num = counts[0];
        account.help_num = counts[1];
        account.new_gift_num = counts[2];
        account.new_mile = reports.alongRoutes.mileOf(login.user_id);
        account.exp = counts[0] * 10L + counts[1] * 2L + counts[2];
        account.grade = (int) (account.exp / 100) + 1;
        account.timestamp = (int) (System.currentTimeMillis() / 1000);
        reply.put("account", account);
        return 0;
    }

    private user_login_t newUser(int uip, String pf) {
        user_login_t login = new user_login_t();
        login.user_id = nextUserId++;
        login.session_id = UUID.randomUUID().toString();
        login.uip = uip;
        login.pf = pf;
        return login;
    }
}
