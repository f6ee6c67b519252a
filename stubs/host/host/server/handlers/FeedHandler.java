// Part of the stand-in backend server (test scope): the car-life feed servant, "feed" getFeed,
// getNewFeedNum and updateFeed.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.feed_req_t;
import ixladex.feed_res_t;
import ixladex.feed_stat_req_t;
import ixladex.feed_stat_res_t;
import ixladex.feed_t;
import ixladex.feed_update_req_t;
import ixladex.feed_update_res_t;
import ixladex.user_login_t;

import java.util.ArrayList;

/**
 * A handful of feeds, newest first. getFeed answers the newest num feeds when fromFeedId is -1
 * (a refresh), else the num feeds older than fromTime (the next page after the app's last feed).
 * getNewFeedNum counts the feeds newer than the request's time. updateFeed counts a like (type 0)
 * or an unlike (type 1) of a feed and answers the new counts, res 0; res 1 for a feed that is not
 * there. Code -1: no request or no user.
 */
public final class FeedHandler {

    /** Feeds: id, role, title, content, time (seconds), likes, unlikes, type. */
    private static final Object[][] FEEDS = {
        {106, "养车小编", "冬季胎压怎么调", "气温降低胎压会下降，记得及时补气。", 1765600000, 12, 1, 1},
        {105, "路况播报", "周末出行提示", "周六上午高速出京方向车多。", 1765500000, 30, 2, 1},
        {104, "养车小编", "雨天行车注意事项", "开启近光灯，保持车距。", 1765400000, 8, 0, 1},
        {103, "油价观察", "油价下调", "本轮成品油价格每升下调一毛。", 1765300000, 45, 5, 1},
        {102, "养车小编", "机油多久换一次", "一般五千到一万公里更换一次。", 1765200000, 20, 3, 1},
        {101, "路况播报", "新路开通", "环路东段新匝道开通。", 1765100000, 5, 0, 1},
    };

    private final ArrayList<feed_t> feeds = new ArrayList<feed_t>();

    public FeedHandler() {
        for (Object[] row : FEEDS) {
            feed_t f = new feed_t();
            f.feed_id = (Integer) row[0];
            f.role = (String) row[1];
            f.title = (String) row[2];
            f.content = (String) row[3];
            f.time = (Integer) row[4];
            f.edit_time = f.time;
            f.like = (Integer) row[5];
            f.unlike = (Integer) row[6];
            f.type = (Integer) row[7];
            f.weburl = "http://feed.example/feeds/" + f.feed_id + ".html";
            f.webicon = "";
            f.webicon_big = "";
            f.face_url = "";
            feeds.add(f);
        }
    }

    public void registerWith(BackendServer server) {
        server.register("feed", "getFeed", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getFeed(request, reply);
            }
        });
        server.register("feed", "getNewFeedNum", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getNewFeedNum(request, reply);
            }
        });
        server.register("feed", "updateFeed", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return updateFeed(request, reply);
            }
        });
    }

    int getFeed(UniPacket request, UniPacket reply) {
        feed_req_t req = request.get("feed_req");
        user_login_t user = request.get("user");
        if (req == null || user == null) {
            return -1;
        }
        ArrayList<feed_t> page = new ArrayList<feed_t>();
        synchronized (feeds) {
            for (feed_t f : feeds) {
                if (page.size() < req.num && (req.fromFeedId == -1 || f.time < req.fromTime)) {
                    page.add(f);
                }
            }
        }
        reply.put("feed_res", new feed_res_t(page.size(), user.user_id, page));
        return 0;
    }

    int getNewFeedNum(UniPacket request, UniPacket reply) {
        feed_stat_req_t req = request.get("stat_req");
        if (req == null || request.get("user") == null) {
            return -1;
        }
        feed_stat_res_t res = new feed_stat_res_t();
        synchronized (feeds) {
            for (feed_t f : feeds) {
                if (f.time > req.time && f.feed_id != req.feed_id) {
                    res.num++;
                }
            }
        }
        reply.put("stat_res", res);
        return 0;
    }

    int updateFeed(UniPacket request, UniPacket reply) {
        feed_update_req_t req = request.get("up_req");
        if (req == null || request.get("user") == null) {
            return -1;
        }
        synchronized (feeds) {
            for (feed_t f : feeds) {
                if (f.feed_id == req.feed_id) {
                    if (req.type == 0) {
                        f.like++;
                    } else {
                        f.unlike++;
                    }
                    reply.put("up_res", new feed_update_res_t(0, f.like, f.unlike));
                    return 0;
                }
            }
        }
        reply.put("up_res", new feed_update_res_t(1, 0, 0));
        return 0;
    }
}
