// Part of the stand-in backend server (test scope): the upgrade servant, "update" update_app, and
// the upgrade files it points at (the app's package, the H5 page templates), served with Range
// requests.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.update_req_t;
import ixladex.update_response_t;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The latest release of each platform the app asks about ("android" the app, "android_h5_new" its
 * H5 templates). The code under "" is 1 when the request's version is older than the latest (the
 * app then offers the upgrade), 0 when it is not; the reply "res" describes the latest release in
 * both cases. Code -1: no request, or a platform the handler does not know.
 */
public final class UpgradeHandler {

    public static final String FILES = "http://upgrade.example/files/";

    /** Releases: platform, version, title, features (one a line), mode (1 forced), file name. */
    private static final Object[][] RELEASES = {
        {"android", "3.3.0", "新版本 3.3.0", "离线地图下载更快\n修复已知问题", 0, "ixladex-3.3.0.apk"},
        {"android_h5_new", "2.5.0", "", "驾驶得分页面更新", 0, "h5-2.5.0.zip"},
    };

    private final Map<String, byte[]> files = new HashMap<String, byte[]>();

    public UpgradeHandler() {
        files.put(FILES + "ixladex-3.3.0.apk", "stand-in package of version 3.3.0".getBytes(StandardCharsets.UTF_8));
        Map<String, byte[]> templates = new LinkedHashMap<String, byte[]>();
        templates.put("h5/score.html", "<html><body>驾驶得分 2.5.0</body></html>".getBytes(StandardCharsets.UTF_8));
        files.put(FILES + "h5-2.5.0.zip", CityDataHandler.zip(templates));
    }

    public void registerWith(BackendServer server) {
        server.register("update", "update_app", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return updateApp(request, reply);
            }
        });
        server.registerUrl(FILES, new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                CityDataHandler.serve(exchange, files.get(FILES + path.substring(path.lastIndexOf('/') + 1)));
            }
        });
    }

    int updateApp(UniPacket request, UniPacket reply) {
        update_req_t req = request.get("req");
        if (req == null) {
            return -1;
        }
        for (Object[] row : RELEASES) {
            if (row[0].equals(req.pf)) {
                byte[] file = files.get(FILES + row[5]);
                update_response_t res = new update_response_t();
                res.app_name = "ixladex";
                res.ver = (String) row[1];
                res.app_ver = (String) row[1];
                res.title = (String) row[2];
                res.feature = (String) row[3];
                res.mode = (Integer) row[4];
                res.url = FILES + row[5];
                res.size = String.valueOf(file.length);
                res.time = "2026-12-01";
                res.device_version = req.device_version;
                reply.put("res", res);
                return older(req.ver, (String) row[1]) ? 1 : 0;
            }
        }
        return -1;
    }

    /** Compares dotted versions part by part as numbers: "3.2.0" is older than "3.10.0". */
    static boolean older(String version, String latest) {
        String[] a = version == null ? new String[0] : version.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
