// Part of the stand-in backend server (test scope): the road event report functions of the
// account and community part.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import com.sun.net.httpserver.HttpExchange;

import host.server.BackendServer;
import host.server.TafHandler;

import ixladex.all_report_t;
import ixladex.city_info_t;
import ixladex.event_info_ex_t;
import ixladex.get_user_reports_req_t;
import ixladex.get_user_reports_res_t;
import ixladex.gift_info_t;
import ixladex.gps_info_t;
import ixladex.page_info_t;
import ixladex.report_info_t;
import ixladex.req_gift_t;
import ixladex.req_report_t;
import ixladex.user_login_t;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nornefen.OnMapEvent;

/**
 * Servant "navreport" (and GasPriceSub's get_user_reports): users report road events at their
 * first GPS point, read one back, list their own, delete their own, mark others' events as gone,
 * help and thank them with gifts, and read the gifts of an event or of all their events. The
 * event types a user may report are every city's (the app's defaults) and the city's own. Codes:
 * -1 no login, -2 bad request, -3 no such event, -4 not the event's reporter, -5 own event. The
 * events still in force are the map's road events (MapTrafficEventsHandler): users' reports are
 * numbered from 100001, apart from the map's own (5001..) and those along routes (7001..). The
 * static map picture of an event's place (STATIC_MAP_URL) is a plain stand-in: one colour, no map
 * drawn (serveStaticMap, which also serves a violation's place).
 */
public final class SnsReportHandler {

    /** Events last an hour. */
    private static final long EVENT_SECONDS = 3600;

    /**
     * The types every city offers, first (the app's own defaults, which the answer replaces): number,
     * name (as the app names them), group.
     */
    private static final Object[][] EVENT_TYPES = {
        {1, "Jam", 0}, {2, "Accident", 0}, {5, "Construction", 0}, {100, "开心", 0}, {101, "难过", 0}, {200, "油价", 0},
    };

    /** The dynamic event types by city (its name's start), "" for every other city: number, name, group. */
    private static final Object[][] CITY_EVENT_TYPES = {
        {"北京", 7, "积水", 1}, {"北京", 8, "结冰", 1}, {"北京", 4, "查酒驾", 0},
        {"", 7, "积水", 1},
    };

    private static final class Report {
        final long userId;
        final report_info_t info;
        final List<gift_info_t> gifts = new ArrayList<gift_info_t>();
        final Set<Long> helpers = new HashSet<Long>();
        final Set<Long> invalidators = new HashSet<Long>();

        Report(long userId, report_info_t info) {
            this.userId = userId;
            this.info = info;
        }
    }

    private final Map<Integer, Report> reports = new LinkedHashMap<Integer, Report>();
    private int nextEventId = 100001;

    /** The events along planned routes: thanks for them and their marking as gone go there. */
    final RouteNavigationHandler alongRoutes;

    public SnsReportHandler(RouteNavigationHandler alongRoutes) {
        this.alongRoutes = alongRoutes;
    }

    private static final String STATIC_MAP_URL = "http://sts.map.qq.com/api";

    /** A static map picture of a place: a plain one-colour stand-in. */
    static void serveStaticMap(HttpExchange exchange) throws IOException {
        LoginHandler.servePng(exchange, new java.awt.Color(0xd8e6c8), 160, 120);
    }

    public void registerWith(BackendServer server) {
        server.registerUrl(STATIC_MAP_URL, SnsReportHandler::serveStaticMap);
        server.register("navreport", "add_report", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return addReport(request, reply);
            }
        });
        server.register("navreport", "add_report_sw", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return addReport(request, reply);
            }
        });
        server.register("navreport", "get_report", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getReport(request, reply);
            }
        });
        server.register("navreport", "del_event", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return deleteEvent(request);
            }
        });
        server.register("navreport", "set_invalid", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return setInvalid(request);
            }
        });
        server.register("navreport", "set_invalid_sw", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return setInvalid(request);
            }
        });
        server.register("navreport", "add_help_batch", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return addHelp(request);
            }
        });
        server.register("navreport", "add_gift", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return addGift(request);
            }
        });
        server.register("navreport", "get_event_gift", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getEventGifts(request, reply);
            }
        });
        server.register("navreport", "get_user_gift", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getUserGifts(request, reply);
            }
        });
        server.register("navreport", "get_event_typeV3", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getEventTypes(request, reply);
            }
        });
        server.register("GasPriceSub", "get_user_reports", new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return getUserReports(request, reply);
            }
        });
    }

    synchronized int addReport(UniPacket request, UniPacket reply) {
        user_login_t login = request.get("u_info");
        req_report_t req = request.get("req");
        if (login == null) {
            return -1;
        }
        if (req == null || req.gps_infos == null || req.gps_infos.isEmpty()) {
            return -2;
        }
        gps_info_t at = req.gps_infos.get(0);
        report_info_t info = seed(nextEventId++, login.user_id, req.event_type, at.x, at.y, 0,
                String.format("路段%.2f,%.2f", at.x, at.y), "");
        info.angle = at.angle;
        info.city_code = req.city_code;
        info.u_type = req.u_type;
        info.pf = req.pf;
        info.nav = req.nav;
        reply.put("rp_info", info);
        return 0;
    }

    /**
     * Keeps an event that the user reported minutesAgo minutes ago (a new report, or one of the map's
     * own events): it lasts an hour from now.
     */
    synchronized report_info_t seed(int eventId, long userId, int type, double x, double y, int minutesAgo, String road, String desc) {
        long now = System.currentTimeMillis() / 1000;
        long at = now - 60L * minutesAgo;
        report_info_t info = new report_info_t();
        info.event_id = eventId;
        info.event_type = type;
        info.x = x;
        info.y = y;
        info.road_name = road;
        info.desc = desc;
        info.report_time_t = at;
        info.expire_time_t = now + EVENT_SECONDS;
        info.report_time = format(at);
        info.expire_time = format(now + EVENT_SECONDS);
        reports.put(eventId, new Report(userId, info));
        return info;
    }

    /** The events in force inside the bound (degrees, x longitude and y latitude), for the map. */
    synchronized List<OnMapEvent> inBound(double minx, double miny, double maxx, double maxy) {
        long now = System.currentTimeMillis() / 1000;
        List<OnMapEvent> events = new ArrayList<OnMapEvent>();
        for (Report report : reports.values()) {
            report_info_t info = report.info;
            if (info.expire_time_t <= now || info.x < minx || info.x > maxx || info.y < miny || info.y > maxy) {
                continue;
            }
            OnMapEvent event = new OnMapEvent();
            event.eventId = info.event_id;
            event.eventType = info.event_type;
            event.user_id = (int) report.userId;
            event.x = info.x;
            event.y = info.y;
            event.dir = (int) info.angle;
            event.reportTime = info.report_time_t;
            event.roadName = info.road_name;
            event.msg = info.desc;
            event.intersecs = new ArrayList<Integer>();
            events.add(event);
        }
        return events;
    }

    synchronized int getReport(UniPacket request, UniPacket reply) {
        Report report = find(request.get("event_id"));
        if (report == null) {
            return -3;
        }
        reply.put("rp_info", report.info);
        return 0;
    }

    synchronized int deleteEvent(UniPacket request) {
        user_login_t login = request.get("u_info");
        if (login == null) {
            return -1;
        }
        Report report = find(request.get("event_id"));
        if (report == null) {
            return -3;
        }
        if (report.userId != login.user_id) {
            return -4;
        }
        reports.remove(report.info.event_id);
        return 0;
    }

    synchronized int setInvalid(UniPacket request) {
        user_login_t login = request.get("u_info");
        if (login == null) {
            return -1;
        }
        Object eventId = request.get("clust_id");
        Report report = find(eventId);
        if (report == null) {
            return eventId instanceof Integer && alongRoutes.isEvent((Integer) eventId) ? 0 : -3;
        }
        if (report.invalidators.add(login.user_id)) {
            report.info.invalid++;
        }
        return 0;
    }

    synchronized int addHelp(UniPacket request) {
        user_login_t login = request.get("u_info");
        List<Integer> ids = request.get("clustids");
        if (login == null) {
            return -1;
        }
        if (ids == null) {
            return -2;
        }
        for (Integer id : ids) {
            Report report = find(id);
            if (report != null && report.userId != login.user_id && report.helpers.add(login.user_id)) {
                report.info.help++;
            }
        }
        return 0;
    }

    synchronized int addGift(UniPacket request) {
        user_login_t login = request.get("u_info");
        req_gift_t req = request.get("req");
        if (login == null) {
            return -1;
        }
        if (req == null) {
            return -2;
        }
        Report report = find(req.clust_id);
        if (report == null) {
            return alongRoutes.isEvent(req.clust_id) ? alongRoutes.addGift(request) : -3;
        }
        if (report.userId == login.user_id) {
            return -5;
        }
        gift_info_t gift = new gift_info_t();
        gift.user_face = req.user_face;
        gift.user_sex = req.user_sex;
        gift.gift_type = req.gift_type;
        gift.report_time = format(System.currentTimeMillis() / 1000);
        gift.event_id = report.info.event_id;
        gift.event_type = report.info.event_type;
        gift.event_roadname = report.info.road_name;
        gift.user_id = (int) login.user_id;
        report.gifts.add(0, gift);
        report.info.gift++;
        return 0;
    }

    synchronized int getEventGifts(UniPacket request, UniPacket reply) {
        Report report = find(request.get("event_id"));
        if (report == null) {
            return -3;
        }
        reply.put("gift_list", new ArrayList<gift_info_t>(report.gifts));
        return 0;
    }

    /** The gifts on all the user's events, newest first: page p_info.page (from 1) of p_info.num. */
    synchronized int getUserGifts(UniPacket request, UniPacket reply) {
        user_login_t login = request.get("u_info");
        page_info_t page = request.get("p_info");
        if (login == null) {
            return -1;
        }
        List<gift_info_t> all = new ArrayList<gift_info_t>();
        for (Report report : reports.values()) {
            if (report.userId == login.user_id) {
                all.addAll(0, report.gifts);
            }
        }
        reply.put("gift_list", new ArrayList<gift_info_t>(page(all, page == null ? 0 : page.page - 1, page == null ? 0 : page.num)));
        return 0;
    }

    synchronized int getEventTypes(UniPacket request, UniPacket reply) {
        city_info_t city = request.get("city");
        if (city == null) {
            return -2;
        }
        String name = "";
        for (Object[] type : CITY_EVENT_TYPES) {
            if (city.name != null && !((String) type[0]).isEmpty() && city.name.startsWith((String) type[0])) {
                name = (String) type[0];
            }
        }
        // the city's whole list a user may report: every city's types, then its own
        ArrayList<event_info_ex_t> types = new ArrayList<event_info_ex_t>();
        for (Object[] type : EVENT_TYPES) {
            types.add(eventType((Integer) type[0], (String) type[1], (Integer) type[2]));
        }
        for (Object[] type : CITY_EVENT_TYPES) {
            if (type[0].equals(name)) {
                types.add(eventType((Integer) type[1], (String) type[2], (Integer) type[3]));
            }
        }
        reply.put("event_type", types);
        return 0;
    }

    private static event_info_ex_t eventType(int num, String name, int group) {
        event_info_ex_t info = new event_info_ex_t();
        info.num = num;
        info.name = name;
        info.group = group;
        info.icon_url = "";
        info.exp = "";
        return info;
    }

    /** The user's reports reported before till_time (none or negative: now), newest first, num of them. */
    synchronized int getUserReports(UniPacket request, UniPacket reply) {
        user_login_t login = request.get("user");
        get_user_reports_req_t req = request.get("req");
        if (login == null) {
            return -1;
        }
        long till = req == null || req.till_time <= 0 ? Long.MAX_VALUE : req.till_time;
        List<all_report_t> mine = new ArrayList<all_report_t>();
        for (Report report : reports.values()) {
            if (report.userId == login.user_id && report.info.report_time_t < till) {
                all_report_t one = new all_report_t();
                one.type = 0;
                one.event_report = report.info;
                mine.add(0, one);
            }
        }
        get_user_reports_res_t res = new get_user_reports_res_t();
        res.result = 0;
        res.error_msg = "";
        res.reports = new ArrayList<all_report_t>(page(mine, 0, req == null ? 0 : req.num));
        reply.put("res", res);
        return 0;
    }

    /** The user's reports, helps given to them and gifts received, for the account page. */
    synchronized int[] countsFor(long userId) {
        int[] counts = new int[3];
        for (Report report : reports.values()) {
            if (report.userId == userId) {
                counts[0]++;
                counts[1] += report.helpers.size();
                counts[2] += report.gifts.size();
            }
        }
        return counts;
    }

    private Report find(Object eventId) {
        return eventId instanceof Integer ? reports.get(eventId) : null;
    }

    private static <T> List<T> page(List<T> all, int page, int num) {
        if (num <= 0) {
            return all;
        }
        int from = Math.min(all.size(), Math.max(page, 0) * num);
        return all.subList(from, Math.min(all.size(), from + num));
    }

    private static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
