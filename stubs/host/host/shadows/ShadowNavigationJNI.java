package host.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the native guidance engine "navengine" (NavigationJNI). It keeps the route that the
 * navigation sets (its points, in map coordinates, and its event points) and the guidance position
 * along it: a fix is matched to the nearest segment of the route (status 0 within
 * MATCH_DISTANCE plus the fix's accuracy, else 1, off the route), a simulated position steps along
 * the route's points one a second, and the event buffer gets the route's next event point at or
 * after the position, with the distances along the route from the position to it and to the end,
 * and the seconds left to the end at the route's own speed (its metres over its minutes), rounded up.
 * The drive's summary (distance and top speed) adds up the fixes handed to nativeAddGps. Like the engine, it calls NavigationJNI.callback during a fix: the turn prompt
 * (EVENT_TTS_NAV) once per event point when the matched position comes within TTS_DISTANCE of it (and,
 * on the first fix along the route, the driving restriction the route came with),
 * along the route, off-route (EVENT_OUTWAY) at the OUTWAY_FIXES-th fix in a row off the route, and
 * arrival (EVENT_ARRIVE) within ARRIVE_DISTANCE of the route's last point. It draws nothing itself.
 * The record files it writes where the app names them (flag 0) are text: a drive's track ("@_@", then
 * "lng,lat" a point, "@@@", then "type,from,to" an event), its fixes (one a line: lng, lat, accuracy,
 * direction, speed, time, seconds, altitude) and its route (the chosen route's index, 0 for the route
 * count it does not keep, the route search's text and its two places as JSON, on the lines the app
 * reads). Opened to be read (flag 1), such a file answers -2, the text form that the app reads itself,
 * and a missing one -1. Line simplification keeps every point.
 */
@Implements(className = "com.tencent.map.navigation.data.NavigationJNI", isInAndroidSdk = false)
public class ShadowNavigationJNI {
    static final int MATCH_DISTANCE = 50;
    static final int TTS_DISTANCE = 300;
    static final int OUTWAY_FIXES = 3;
    static final int ARRIVE_DISTANCE = 30;
    private static final int EVENT_TTS_NAV = 1;
    private static final int EVENT_OUTWAY = 2;
    private static final int EVENT_ARRIVE = 7;
    private static final String CALLBACK_DATA = "com.tencent.map.navigation.data.CallbackData";
    private static final String SUMMARY_RESULT = "com.tencent.map.navigation.data.SummaryResult";
    private static final String COLOR_POINT = "com.tencent.map.navigation.data.ColorPoint";
    private static final String GPS_POINT = "com.tencent.map.navigation.data.RouteGuidanceGPSPoint";
    private static final String EVENT_POINT = "com.tencent.map.navigation.data.NavigationJNI$RouteGuidanceEventPoint";

    int[] xs = new int[0];
    int[] ys = new int[0];
    byte[][] events = new byte[0][];
    int[] eventSegments = new int[0];
    int segmentIndex;
    int spokenEvent;
    int offRouteFixes;
    /** The driving restriction the navigation hands over with the route, until it is read out. */
    String reminder;
    /** The route's metres and minutes as the navigation hands them over (none when simulating). */
    int routeMetres;
    int routeMinutes;
    /** The summary: metres driven, top speed (km/h) and the last fix added ({lat, lng}). */
    int summaryDistance;
    int summaryTopSpeed;
    double[] lastGps;

    @RealObject
    Object realNavigationJni;

    /** The track file being written, its point lines and event lines, and the fix and route files. */
    String lineFile;
    StringBuilder linePoints;
    StringBuilder lineEvents;
    java.io.Writer gpsWriter;
    String routeFile;

    @Implementation
    protected void nativeDestroyEngine() {
        setRoute(new int[0], new int[0], 0, new byte[0][]);
    }

    @Implementation
    protected int nativeSetNavData(int[] xs, int[] ys, int count, byte[][] events, int eventCount,
            byte[][] accessories, int accessoryCount, byte[][] lines, int lineCount, byte[][] lights, int lightCount,
            byte[][] enlarges, int enlargeCount, byte[][] boards, int boardCount, byte[][] intersections,
            int intersectionCount, byte[][] speedLimits, int speedLimitCount, int turnDist, int distance,
            int minutes, int isDriverPrefer, int shortestPoint, String forbiddenReminder) {
        setRoute(xs, ys, count, events);
        reminder = forbiddenReminder;
        routeMetres = distance;
        routeMinutes = minutes;
        return 0;
    }

    /** Returns how many simulated positions the route gives: one a point. */
    @Implementation
    protected int nativeInitSimulateData(int[] xs, int[] ys, int count, byte[][] events, int eventCount,
            byte[][] accessories, int accessoryCount, byte[][] lines, int lineCount, byte[][] lights, int lightCount,
            byte[][] enlarges, int enlargeCount, byte[][] boards, int boardCount, byte[][] intersections,
            int intersectionCount, byte[][] speedLimits, int speedLimitCount) {
        setRoute(xs, ys, count, events);
        return this.xs.length;
    }

    /** Metres along the route from its point coorStart (an event's first point) to the end. */
    @Implementation
    protected int nativeGetDistancePointToEnd(int x, int y, int coorStart) {
        double d = 0;
        for (int q = Math.max(0, coorStart) + 1; q < xs.length; q++) {
            d += Math.hypot(xs[q] - xs[q - 1], ys[q] - ys[q - 1]);
        }
        return (int) (d * metresPerUnit());
    }

    @Implementation
    protected void nativeInitSummary() {
        summaryDistance = 0;
        summaryTopSpeed = 0;
        lastGps = null;
    }

    @Implementation
    protected void nativeDestroySummary() {
        nativeInitSummary();
    }

    /** The callers hand the latitude first, then the longitude; the speed in m/s. */
    @Implementation
    protected void nativeAddGps(float lat, float lng, float speed, float direction, double time, float radius) {
        if (lastGps != null) {
            double dLat = Math.toRadians(lat - lastGps[0]);
            double dLng = Math.toRadians(lng - lastGps[1]) * Math.cos(Math.toRadians(lat));
            summaryDistance += (int) Math.round(Math.hypot(dLat, dLng) * 6371000);
        }
        lastGps = new double[] {lat, lng};
        summaryTopSpeed = Math.max(summaryTopSpeed, Math.round(speed * 3.6f));
    }

    @Implementation
    protected int nativeGetNoneNavDistance() {
        return summaryDistance;
    }

    @Implementation
    protected Object nativeGetSummaryData() {
        Object result = ReflectionHelpers.callConstructor(loadClass(SUMMARY_RESULT));
        ReflectionHelpers.callInstanceMethod(result, "setDistance", ClassParameter.from(int.class, summaryDistance),
                ClassParameter.from(int.class, summaryTopSpeed));
        return result;
    }

    @Implementation
    protected int nativeOpenLineFile(String path, int flag) {
        if (flag != 0) {
            return opened(path);
        }
        lineFile = path;
        linePoints = new StringBuilder();
        lineEvents = new StringBuilder();
        return 0;
    }

    /** The callers hand the longitude first. */
    @Implementation
    protected int nativeAppendLinePoint(double lng, double lat) {
        linePoints.append(lng).append(',').append(lat).append('\n');
        return 0;
    }

    /** An event's type (1 speeding, 2 acceleration, 3 braking, 4 turn) and its first and last point. */
    @Implementation
    protected int nativeAppendEvent(int type, int from, int to) {
        lineEvents.append(type).append(',').append(from).append(',').append(to).append('\n');
        return 0;
    }

    @Implementation
    protected void nativeCloseLineFile() {
        if (lineFile != null) {
            write(lineFile, "@_@\n" + linePoints + "@@@\n" + lineEvents);
            lineFile = null;
        }
    }

    @Implementation
    protected synchronized int nativeOpenGpsFile(String path, int flag, String routeId, byte[] handle) {
        if (flag != 0) {
            return opened(path);
        }
        nativeCloseGpsFile(handle);
        try {
            gpsWriter = new java.io.FileWriter(path);
            return 0;
        } catch (java.io.IOException e) {
            return -1;
        }
    }

    /** The callers hand the longitude, latitude, accuracy, direction, speed, time (s) and altitude. */
    @Implementation
    protected synchronized int nativeAppendGpsData(double lng, double lat, int accuracy, float direction, float speed,
            double time, int altitude, byte[] handle) {
        try {
            gpsWriter.write(lng + "," + lat + "," + accuracy + "," + direction + "," + speed + ","
                    + new java.sql.Timestamp((long) (time * 1000)) + "," + time + "," + altitude + "\n");
            gpsWriter.flush();
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    @Implementation
    protected synchronized void nativeCloseGpsFile(byte[] handle) {
        try {
            if (gpsWriter != null) {
                gpsWriter.close();
            }
        } catch (java.io.IOException e) {
            // nothing more is written to it
        }
        gpsWriter = null;
    }

    @Implementation
    protected int nativeOpenRouteFile(String path, int flag) {
        routeFile = flag == 0 ? path : null;
        return flag == 0 ? 0 : opened(path);
    }

    /** The chosen route's index, the route search's text and the two places as JSON. */
    @Implementation
    protected int nativeAddRouteData(int index, String routes, String from, String to) {
        if (routeFile == null) {
            return -1;
        }
        write(routeFile, index + "\n0\n\n" + routes + "\n\n" + from + "\n" + to + "\n");
        return 0;
    }

    @Implementation
    protected void nativeCloseRouteFile() {
        routeFile = null;
    }

    /** A record file opened to be read: -2, the text form, or -1 when there is none. */
    private static int opened(String path) {
        return new java.io.File(path).isFile() ? -2 : -1;
    }

    private static void write(String path, String text) {
        try (java.io.Writer out = new java.io.FileWriter(path)) {
            out.write(text);
        } catch (java.io.IOException e) {
            // the file is left as the failed write leaves it
        }
    }

    private void setRoute(int[] xs, int[] ys, int count, byte[][] events) {
        int n = Math.max(0, Math.min(count, Math.min(xs.length, ys.length)));
        this.xs = java.util.Arrays.copyOf(xs, n);
        this.ys = java.util.Arrays.copyOf(ys, n);
        this.events = events == null ? new byte[0][] : events;
        eventSegments = new int[this.events.length];
        for (int i = 0; i < this.events.length; i++) {
            Object event = ReflectionHelpers.callStaticMethod(loadClass(EVENT_POINT), "fromBytes",
                    ClassParameter.from(byte[].class, this.events[i]));
            eventSegments[i] = ReflectionHelpers.getField(event, "segmentIndex");
        }
        segmentIndex = 0;
        routeMetres = 0;
        spokenEvent = -1;
        offRouteFixes = 0;
    }

    @Implementation
    protected Object nativeSetGPSPoint(int segmentHint, int x, int y, float heading, int accuracy, float velocity,
            double timestamp, byte[] eventBytes, byte[] accessoryBytes, int sourceType, int subType) {
        int px = x, py = y, status = 1;
        if (xs.length >= 2) {
            double best = Double.MAX_VALUE;
            for (int i = 0; i + 1 < xs.length; i++) {
                double dx = xs[i + 1] - xs[i], dy = ys[i + 1] - ys[i];
                double len2 = dx * dx + dy * dy;
                double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - xs[i]) * dx + (y - ys[i]) * dy) / len2));
                double mx = xs[i] + t * dx, my = ys[i] + t * dy;
                double d = Math.hypot(x - mx, y - my);
                if (d < best) {
                    best = d;
                    segmentIndex = i;
                    px = (int) Math.round(mx);
                    py = (int) Math.round(my);
                }
            }
            status = best <= MATCH_DISTANCE + Math.max(0, accuracy) ? 0 : 1;
            if (status == 0) {
                heading = bearing(segmentIndex);
            } else {
                px = x;
                py = y;
            }
        }
        fillNextEvent(eventBytes, px, py);
        if (xs.length >= 2) {
            report(status, px, py);
        }
        Object point = ReflectionHelpers.callConstructor(loadClass(GPS_POINT));
        ReflectionHelpers.callInstanceMethod(point, "setData",
                ClassParameter.from(int.class, segmentIndex), ClassParameter.from(int.class, px),
                ClassParameter.from(int.class, py), ClassParameter.from(float.class, heading),
                ClassParameter.from(int.class, accuracy), ClassParameter.from(float.class, velocity),
                ClassParameter.from(double.class, timestamp), ClassParameter.from(int.class, status));
        return point;
    }

    /** The position at route point index (kept within the route), the next one a second later. */
    @Implementation
    protected Object nativeSetSimulateIndex(int index, byte[] eventBytes, byte[] accessoryBytes) {
        Object point = ReflectionHelpers.callConstructor(loadClass(GPS_POINT));
        if (xs.length == 0) {
            return point;
        }
        segmentIndex = Math.max(0, Math.min(index, xs.length - 1));
        fillNextEvent(eventBytes, xs[segmentIndex], ys[segmentIndex]);
        ReflectionHelpers.callInstanceMethod(point, "setDataForSimulate",
                ClassParameter.from(int.class, segmentIndex), ClassParameter.from(int.class, xs[segmentIndex]),
                ClassParameter.from(int.class, ys[segmentIndex]), ClassParameter.from(float.class, bearing(segmentIndex)),
                ClassParameter.from(int.class, 0), ClassParameter.from(float.class, 0f),
                ClassParameter.from(double.class, System.currentTimeMillis() / 1000.0),
                ClassParameter.from(int.class, 0), ClassParameter.from(float.class, 1.0f));
        return point;
    }

    /** Calls back, as the engine does, for the matched position (px, py) on segmentIndex. */
    private void report(int status, int px, int py) {
        if (status != 0) {
            if (++offRouteFixes == OUTWAY_FIXES) {
                callback(EVENT_OUTWAY, "", px, py, 0, 0);
            }
            return;
        }
        offRouteFixes = 0;
        if (reminder != null) {
            // the route's driving restriction is read out on the first fix along it
            String text = reminder;
            reminder = null;
            callback(EVENT_TTS_NAV, text, px, py, 0, 0);
        }
        int last = xs.length - 1;
        // Distance along the route from the position to each later route point.
        double along = Math.hypot(xs[segmentIndex + 1] - px, ys[segmentIndex + 1] - py);
        for (int p = segmentIndex + 1; p <= last; p++) {
            if (p > segmentIndex + 1) {
                along += Math.hypot(xs[p] - xs[p - 1], ys[p] - ys[p - 1]);
            }
            for (int i = spokenEvent + 1; i < events.length && along * metresPerUnit() <= TTS_DISTANCE; i++) {
                if (eventSegments[i] == p && p < last) {
                    spokenEvent = i;
                    String road = nextRoadName(i);
                    int metres = (int) (along * metresPerUnit());
                    String text = "前方" + metres + "米转弯" + (road == null || road.isEmpty() ? "" : "，" + road);
                    callback(EVENT_TTS_NAV, text, xs[p], ys[p], i, metres);
                }
            }
        }
        if (segmentIndex == last - 1 && along * metresPerUnit() <= ARRIVE_DISTANCE) {
            callback(EVENT_ARRIVE, "", xs[last], ys[last], events.length - 1, (int) along);
        }
    }

    private void callback(int type, String text, int x, int y, int index, int value) {
        Object data = ReflectionHelpers.callConstructor(loadClass(CALLBACK_DATA));
        ReflectionHelpers.setField(data, "type", type);
        ReflectionHelpers.setField(data, "strText1", text);
        ReflectionHelpers.setField(data, "pointX", x);
        ReflectionHelpers.setField(data, "pointY", y);
        ReflectionHelpers.setField(data, "index", index);
        ReflectionHelpers.setField(data, "value", value);
        ReflectionHelpers.callInstanceMethod(realNavigationJni, "callback", ClassParameter.from(int.class, type),
                ClassParameter.from(loadClass(CALLBACK_DATA), data));
    }

    /** Degrees clockwise from north (map y up) along segment i, or along the last one at the end. */
    private float bearing(int i) {
        if (xs.length < 2) {
            return 0;
        }
        int a = Math.min(i, xs.length - 2);
        double deg = Math.toDegrees(Math.atan2(xs[a + 1] - xs[a], ys[a + 1] - ys[a]));
        return (float) (deg < 0 ? deg + 360 : deg);
    }

    /** The next event at or after the position (px, py) on segmentIndex, as it stands from there. */
    private void fillNextEvent(byte[] eventBytes, int px, int py) {
        if (eventBytes == null) {
            return;
        }
        for (int i = 0; i < events.length; i++) {
            if (eventSegments[i] > segmentIndex || eventSegments[i] == xs.length - 1) {
                Object event = ReflectionHelpers.callStaticMethod(loadClass(EVENT_POINT), "fromBytes",
                        ClassParameter.from(byte[].class, events[i]));
                ReflectionHelpers.setField(event, "curSegmentIndex", i);
                ReflectionHelpers.setField(event, "nextRoadName", nextRoadName(i));
                ReflectionHelpers.setField(event, "distance", (int) (along(px, py, eventSegments[i]) * metresPerUnit()));
                int left = (int) (along(px, py, xs.length - 1) * metresPerUnit());
                ReflectionHelpers.setField(event, "totalDistanceLeft", left);
                if (routeMetres > 0) {
                    ReflectionHelpers.setField(event, "totalTimeLeft", (int) (((long) left * routeMinutes * 60 + routeMetres - 1) / routeMetres));
                }
                byte[] bytes = ReflectionHelpers.callInstanceMethod(event, "toBytes");
                System.arraycopy(bytes, 0, eventBytes, 0, Math.min(bytes.length, eventBytes.length));
                return;
            }
        }
    }

    /** The road taken at event i: that of the segment after it (events are one a segment). */
    private String nextRoadName(int i) {
        if (i + 1 >= events.length) {
            return "";
        }
        return ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(loadClass(EVENT_POINT), "fromBytes",
                ClassParameter.from(byte[].class, events[i + 1])), "roadName");
    }

    /**
     * Line simplification: each point is handed back as it comes, none held back or dropped (the
     * engine's simplifying is not rebuilt), so a drive's line holds every fix.
     */
    @Implementation
    protected java.util.ArrayList<Object> nativeDoLineSimple(int x, int y, int color, double time, int add)
            throws ReflectiveOperationException {
        java.util.ArrayList<Object> out = new java.util.ArrayList<Object>();
        out.add(loadClass(COLOR_POINT).getConstructor(int.class, int.class, int.class, double.class)
                .newInstance(x, y, color, time));
        return out;
    }

    /** Metres on the ground a map unit (Mercator metre) at the route's start. */
    private double metresPerUnit() {
        if (ys.length == 0) {
            return 1;
        }
        return Math.cos(Math.atan(Math.sinh(ys[0] / 6378137.0)));
    }

    /** The distance along the route from (px, py) on segmentIndex to route point p after it. */
    private double along(int px, int py, int p) {
        if (p <= segmentIndex || segmentIndex + 1 >= xs.length) {
            return 0;
        }
        double d = Math.hypot(xs[segmentIndex + 1] - px, ys[segmentIndex + 1] - py);
        for (int q = segmentIndex + 2; q <= p; q++) {
            d += Math.hypot(xs[q] - xs[q - 1], ys[q] - ys[q - 1]);
        }
        return d;
    }

    private Class<?> loadClass(String name) {
        try {
            return Class.forName(name, true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
