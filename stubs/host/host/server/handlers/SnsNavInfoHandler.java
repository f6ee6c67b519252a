// Part of the stand-in backend server (test scope): the navigation summaries and week ranks of
// the account and community part.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.score_list_req_t;
import ixladex.score_list_res_t;
import ixladex.upload_nav_info_req_t;
import ixladex.upload_track_req_t;
import ixladex.user_login_t;
import ixladex.user_score_info_t;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Servant "upload_navinfo": navigation summaries are uploaded (upload_info_new, keeping their
 * content under a new id) and read back by id (get_nav_info); track pages are kept under a data
 * id (upload_track_info). Servant "login", get_score_list: the week rank, each driver's best
 * score this week, the caller's own among "friends" and the drivers who drove near the caller
 * among "near by". Codes: -1 no login, -2 bad request.
 */
public final class SnsNavInfoHandler {

    /** How far from the caller a driver's best drive started to count as near, in degrees. */
    private static final double NEAR_DEGREES = 0.5;

    /** Drivers known to the server: uid, nick, face, best score, where the drive started. */
    private static final Object[][] DRIVERS = {
        {800001L, "老司机", "http://face.example/800001.png", 92, 116.40, 39.91},
        {800002L, "小明", "http://face.example/800002.png", 78, 116.35, 39.95},
        {800003L, "阿强", "http://face.example/800003.png", 85, 121.47, 31.23},
    };

    private final Map<String, upload_nav_info_req_t> navs = new HashMap<String, upload_nav_info_req_t>();
    private final Map<String, String> tracks = new HashMap<String, String>();
    private int nextId = 1;

    public void registerWith(BackendServer server) {
        server.register("upload_navinfo", "upload_info_new", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return uploadNavInfo(request, reply);
            }
        });
        server.register("upload_navinfo", "get_nav_info", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getNavInfo(request, reply);
            }
        });
        server.register("upload_navinfo", "upload_track_info", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return uploadTrack(request, reply);
            }
        });
        server.register("login", "get_score_list", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getScoreList(request, reply);
            }
        });
    }

    synchronized int uploadNavInfo(UniPacket request, UniPacket reply) {
        upload_nav_info_req_t req = request.get("upload_req");
        if (req == null || req.user_id == 0) {
            return -2;
        }
        String id = "nav" + nextId++;
        navs.put(id, req);
        reply.put("nav_info_id", id);
        return 0;
    }

    synchronized int getNavInfo(UniPacket request, UniPacket reply) {
        String id = request.get("nav_data_id");
        upload_nav_info_req_t nav = navs.get(id);
        String content = nav == null ? null : nav.content;
        if (content == null) {
            for (Object[] driver : DRIVERS) {
                if (("best" + driver[0]).equals(id)) {
                    content = "totalScore=" + driver[3] + "&level=" + (((Integer) driver[3]) >= 90 ? "车神" : "老手");
                }
            }
        }
        reply.put("nav_data_info", content == null ? "" : content);
        return 0;
    }

    synchronized int uploadTrack(UniPacket request, UniPacket reply) {
        upload_track_req_t req = request.get("track_req");
        if (req == null || req.data == null || req.data.isEmpty()) {
            return -2;
        }
        String id = "track" + nextId++;
        tracks.put(id, req.data);
        reply.put("data_id", id);
        return 0;
    }

    synchronized int getScoreList(UniPacket request, UniPacket reply) {
        user_login_t login = request.get("user_info");
        score_list_req_t req = request.get("score_req");
        if (login == null) {
            return -1;
        }
        if (req == null) {
            return -2;
        }
        user_score_info_t mine = new user_score_info_t();
        mine.uid = login.user_id;
        mine.nick = "我";
        mine.face = "";
        mine.top_score = req.top_score;
        mine.nav_info_id = "";
        for (Map.Entry<String, upload_nav_info_req_t> nav : navs.entrySet()) {
            if (nav.getValue().user_id == login.user_id && nav.getValue().score >= mine.top_score) {
                mine.top_score = nav.getValue().score;
                mine.nav_info_id = nav.getKey();
            }
        }
        ArrayList<user_score_info_t> friends = new ArrayList<user_score_info_t>();
        friends.add(mine);
        ArrayList<user_score_info_t> near = new ArrayList<user_score_info_t>();
        for (Object[] driver : DRIVERS) {
            if (Math.abs((Double) driver[4] - req.x) <= NEAR_DEGREES && Math.abs((Double) driver[5] - req.y) <= NEAR_DEGREES) {
                user_score_info_t score = new user_score_info_t();
                score.uid = (Long) driver[0];
                score.nick = (String) driver[1];
                score.face = (String) driver[2];
                score.top_score = (Integer) driver[3];
                score.star_num = score.top_score / 20.0;
                score.nav_info_id = "best" + driver[0];
                near.add(score);
            }
        }
        near.add(mine);
        sortByScore(near);
        score_list_res_t res = new score_list_res_t();
        res.friend_scores = friends;
        res.near_by_scores = near;
        res.access_token = req.access_token;
        res.refresh_token = req.refresh_token;
        reply.put("score_res", res);
        return 0;
    }

    private static void sortByScore(List<user_score_info_t> scores) {
        Collections.sort(scores, new Comparator<user_score_info_t>() {
            public int compare(user_score_info_t a, user_score_info_t b) {
                return b.top_score - a.top_score;
            }
        });
    }
}
