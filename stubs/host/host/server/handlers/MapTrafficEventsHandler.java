// Part of the stand-in backend server (test scope): the road events that the main map shows.
package host.server.handlers;

import com.qq.jce.wup.UniPacket;

import host.server.BackendServer;
import host.server.TafHandler;

import nornefen.InBoundReq;
import nornefen.InBoundRes;
import nornefen.OnMapEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Servant "nornefen": messagesInBound and messagesInBound_sw, the road events inside a bound
 * (degrees, x longitude and y latitude): the users' reports in force (SnsReportHandler), among them
 * a few that another user reported around central Beijing; an event with crossings is one that
 * navigation broadcasts. Codes: -1 no request, -2 a bound that is empty or upside down.
 */
public final class MapTrafficEventsHandler {

    /** id, type (nav_event_type), longitude, latitude, minutes ago, road, message, crossings. */
    private static final Object[][] EVENTS = {
        {5001, 1, 116.3975, 39.9087, 5, "长安街", "长安街东向西拥堵", 0},
        {5002, 2, 116.4100, 39.9150, 12, "王府井大街", "两车追尾，占用右侧车道", 0},
        {5003, 5, 116.3660, 39.9120, 40, "西单北大街", "道路施工，半幅通行", 0},
        {5004, 3, 116.4340, 39.9080, 3, "建国门内大街", "交警查车", 0},
        {5005, 9, 116.3830, 39.9470, 25, "德胜门外大街", "交通管制", 1},
        {5006, 1, 116.3110, 39.9840, 8, "中关村大街", "中关村大街北向南缓行", 0},
    };

    /** The user who reported the events above (no account signs in as them). */
    private static final long REPORTER = 20001;

    private final SnsReportHandler reports;
    /** The crossings of each event above that navigation broadcasts, by event id. */
    private final Map<Integer, Integer> crossings = new HashMap<Integer, Integer>();

    public MapTrafficEventsHandler(SnsReportHandler reports) {
        this.reports = reports;
        for (Object[] e : EVENTS) {
            reports.seed((Integer) e[0], REPORTER, (Integer) e[1], (Double) e[2], (Double) e[3], (Integer) e[4], (String) e[5], (String) e[6]);
            crossings.put((Integer) e[0], (Integer) e[7]);
        }
    }

    public void registerWith(BackendServer server) {
        TafHandler inBound = new TafHandler() {
            public int handle(UniPacket request, UniPacket reply) {
                return messagesInBound(request, reply);
            }
        };
        server.register("nornefen", "messagesInBound", inBound);
        server.register("nornefen", "messagesInBound_sw", inBound);
    }

    int messagesInBound(UniPacket request, UniPacket reply) {
        InBoundReq req = request.get("req");
        if (req == null) {
            return -1;
        }
        if (req.minx >= req.maxx || req.miny >= req.maxy) {
            return -2;
        }
        InBoundRes res = new InBoundRes();
        res.events = new ArrayList<OnMapEvent>(reports.inBound(req.minx, req.miny, req.maxx, req.maxy));
        for (OnMapEvent event : res.events) {
            Integer count = crossings.get(event.eventId);
            for (int i = 0; count != null && i < count; i++) {
                event.intersecs.add(event.eventId * 10 + i);
            }
        }
        reply.put("res", res);
        return 0;
    }
}
