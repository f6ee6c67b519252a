// Part of the stand-in backend server (test scope): the account functions of the account and
// community part (the sign-ins themselves are LoginHandler's).
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.account_info_t;
import ixladex.reg_req_t;
import ixladex.token_req_t;
import ixladex.token_res_t;
import ixladex.user_login_t;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Servant "login": reg_user gives a new device its anonymous user, logout_user ends the user's
 * session and hands back a new anonymous user, get_token trades a WeChat sign-in code for the
 * tokens of an open id, add_xg_token binds a push token to the user. Servant "account":
 * get_account counts the user's reports, the helps and the gifts they got (from the report
 * handler). Codes: -1 no login, -2 bad request.
 */
public final class SnsAccountHandler {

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
