// Part of the stand-in backend server (test scope): the login servant's sign-in functions.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.login_req_t;
import ixladex.login_req_temp_t;
import ixladex.user_info_t;
import ixladex.user_login_t;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Servant "login": login_user (QQ sign-in by uin and skey, or open platform sign-in by openid and
 * access token) and login_user_temp (a device's anonymous user renewing its session). Each
 * account keeps one user id; each user id one session. A login asking for confirmation
 * (confirm_login 1) while the account is signed in on another device gets that login's time in
 * seconds as its code instead of a session. Codes: -1 no request, -2 missing credentials, -3
 * session not valid. The users' faces (FACE_URL + user id + ".png") are squares of a colour each.
 */
public final class LoginHandler {

    /** The QQ accounts that the server knows: uin, nick, face url, gender. */
    private static final Object[][] QQ_USERS = {
        {10001L, "Tester", "http://face.example/10001.png", 1},
        {10002L, "Driver", "http://face.example/10002.png", 2},
    };

    private static final class Session {
        final String sessionId;
        final String imei;
        final long loginSeconds;

        Session(String sessionId, String imei) {
            this.sessionId = sessionId;
            this.imei = imei;
            this.loginSeconds = System.currentTimeMillis() / 1000;
        }
    }

    private final Map<String, Long> userIds = new HashMap<String, Long>();
    private final Map<Long, Session> sessions = new HashMap<Long, Session>();
    private long nextUserId = 900001;

    /** Where the faces of the users (these and the drivers of the rank) are fetched. */
    private static final String FACE_URL = "http://face.example/";

    public void registerWith(BackendServer server) {
        server.register("login", "login_user", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return loginUser(request, reply);
            }
        });
        server.register("login", "login_user_temp", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return loginUserTemp(request, reply);
            }
        });
        server.registerUrl(FACE_URL, this::serveFace);
    }

    synchronized int loginUser(UniPacket request, UniPacket reply) {
        login_req_t req = request.get("login_req");
        if (req == null) {
            return -1;
        }
        String account;
        if (req.uin != 0) {
            if (req.skey == null || req.skey.isEmpty()) {
                return -2;
            }
            account = "qq:" + req.uin;
        } else {
            if (req.openid == null || req.openid.isEmpty() || req.access_token == null || req.access_token.isEmpty()) {
                return -2;
            }
            account = "open" + req.client_type + ":" + req.openid;
        }
        Long userId = userIds.get(account);
        if (userId == null) {
            userId = req.user_id > 0 ? req.user_id : nextUserId++;
            userIds.put(account, userId);
        }
        Session current = sessions.get(userId);
        if (current != null && req.confirm_login == 1 && !current.imei.isEmpty() && !current.imei.equals(req.imei)) {
            return (int) current.loginSeconds;
        }
        Session session = new Session(UUID.randomUUID().toString(), req.imei);
        sessions.put(userId, session);

        String nick = "QQ" + req.uin;
        String face = "";
        int gender = 0;
        for (Object[] user : QQ_USERS) {
            if (user[0].equals(req.uin)) {
                nick = (String) user[1];
                face = (String) user[2];
                gender = (Integer) user[3];
            }
        }
        if (req.uin == 0) {
            nick = "User" + userId;
        }
        reply.put("user_info", new user_info_t(login(userId, session, req.uip), req.uin, nick, face, gender,
                req.access_token, req.refresh_token));
        return 0;
    }

    synchronized int loginUserTemp(UniPacket request, UniPacket reply) {
        login_req_temp_t req = request.get("login_req");
        if (req == null) {
            return -1;
        }
        if (req.user_id <= 0 || req.session_id == null || req.session_id.isEmpty()) {
            return -2;
        }
        Session session = sessions.get(req.user_id);
        if (session == null) {
            session = new Session(req.session_id, "");
            sessions.put(req.user_id, session);
        } else if (!session.sessionId.equals(req.session_id)) {
            return -3;
        }
        reply.put("user_info", new user_info_t(login(req.user_id, session, req.uip), 0, "", "", 0, "", ""));
        return 0;
    }

    private static user_login_t login(long userId, Session session, int uip) {
        user_login_t login = new user_login_t();
        login.user_id = userId;
        login.session_id = session.sessionId;
        login.uip = uip;
        return login;
    }

    private void serveFace(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath();
        int id = Math.abs(name.substring(name.lastIndexOf('/') + 1).hashCode());
        servePng(exchange, Color.getHSBColor((id % 12) / 12f, 0.5f, 0.8f), 64, 64);
    }

    /** Answers with a PNG of one colour. */
    static void servePng(HttpExchange exchange, Color colour, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        OutputStream out = exchange.getResponseBody();
        out.write(png.toByteArray());
        out.close();
    }
}
