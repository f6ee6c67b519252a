// Part of the stand-in backend server (test scope): the road condition reports the map sends
// with the box's live speed.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.navcase_info_t;
import ixladex.navcase_upload_response_t;
import ixladex.user_login_t;

import java.util.ArrayList;
import java.util.List;

/**
 * Servant "NavCaseServer", navCase_upload: keeps each report of a road condition at a place.
 * State 0 is accepted, 1 a report without a place; code -1 is no request.
 */
public final class ObdNavCaseHandler {

    private final List<navcase_info_t> reports = new ArrayList<navcase_info_t>();

    public void registerWith(BackendServer server) {
        server.register("NavCaseServer", "navCase_upload", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return upload(request, reply);
            }
        });
    }

    synchronized int upload(UniPacket request, UniPacket reply) {
        user_login_t user = request.get("user_login");
        navcase_info_t info = request.get("navcase_info");
        if (info == null || user == null) {
            return -1;
        }
        navcase_upload_response_t res = new navcase_upload_response_t();
        if (info.car_location == null || (info.car_location.x == 0 && info.car_location.y == 0)) {
            res.state = 1;
        } else {
            reports.add(info);
        }
        reply.put("navcase_upload_response", res);
        return 0;
    }
}
