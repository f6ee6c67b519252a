package com.tencent.ixladex.navigation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.navigation.data.DistanceAndTime;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.search.RouteSearchResult;
import com.tencent.ixladex.route.search.RouteSearcher;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;
import com.tencent.ixladex.traffic.event.EventDataManager;
import com.tencent.map.navigation.data.NavigationJNI;

import host.Host;
import host.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import nornefen.OnRouteEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Navigation on a planned route: fixes fed along it bring the route's driving restriction, then the
 * engine's turn prompt, spoken through the TTS, the distance and time left falling to the end, an accident
 * along the route shown once as the car nears it, and arrival, with the drive's distance in its
 * summary; fixes away from it bring off-route. The engine's records (accessory points, segment
 * summaries) read back as they are written.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationHelperTest {

    private final List<String> uiCalls = new ArrayList<String>();
    /** The distances left to the end that the guidance showed, in order. */
    private final List<Integer> distancesLeft = new ArrayList<Integer>();
    /** The times left (s) that the guidance showed with a distance left, in order. */
    private final List<Integer> timesLeft = new ArrayList<Integer>();
    private volatile Object answer;

    @Test
    public void fixesAlongThePlannedRouteGiveATurnPromptThenArrival() {
        // As the launcher does before the map: the data directories and files (the TTS's among them).
        MapApplication.getInstance().initSync();
        BackendServer.start();
        UserAccount account = new UserAccount();
        account.setUserId(System.nanoTime());
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);
        Route route = plan(poi("天安门", 39.9087, 116.3975), poi("王府井", 39.9150, 116.4110));

        // The route came with a restriction for the user's car: read out as the guidance starts.
        route.forbidden = new com.tencent.ixladex.route.data.RouteForbidden();
        route.forbidden.setReminder("北京今日限行尾号为2和7");
        route.forbidden.setCityList("1101");
        NavData.getInstance().setRoute(route, false);
        NavigationHelper helper = NavigationHelper.getInstance();
        helper.setNavStateUiCallback((NavUiCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {NavUiCallback.class}, (proxy, method, args) -> {
                    uiCalls.add(method.getName());
                    if (args != null && args.length == 1 && args[0] instanceof CrossingInfo) {
                        distancesLeft.add(((CrossingInfo) args[0]).dt.totalDisLeft);
                    } else if (args != null && args.length == 1 && args[0] instanceof DistanceAndTime) {
                        distancesLeft.add(((DistanceAndTime) args[0]).totalDisLeft);
                        timesLeft.add(((DistanceAndTime) args[0]).timeLeft);
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type.isPrimitive() && type != void.class ? 0 : null;
                }));
        helper.resetNavigateCondition(false, false, false, false);
        int routeMetres = route.distance;

        // Off the route: the third fix in a row asks for a new route.
        for (int i = 0; i < 3; i++) {
            helper.triggerNavEvent(fix(39.95, 116.30 + i * 0.001), 0);
        }
        assertEquals(1, count("cbSetReComputeRoad"));

        List<GeoPoint> points = new ArrayList<GeoPoint>();
        for (Object point : NavData.getInstance().getRoute().points) {
            points.add((GeoPoint) point);
        }
        int last = points.size() - 1;
        // An accident two thirds along, as the server reports events on the route.
        OnRouteEvent accident = new OnRouteEvent();
        accident.eventId = 1;
        accident.informType = 1;
        accident.coorStart = last * 2 / 3;
        accident.x = points.get(accident.coorStart).getLng();
        accident.y = points.get(accident.coorStart).getLat();
        EventDataManager.instance.eventsOnRoute = new ArrayList<OnRouteEvent>(java.util.Collections.singletonList(accident));
        helper.initEventDistance();
        drive(helper, points, 0, accident.coorStart / 2);
        assertEquals(0, count("cbShowEvent"));
        drive(helper, points, accident.coorStart / 2, last - 1);
        assertEquals(1, count("cbShowEvent"));
        assertEquals(0, count("cbArriveToDestination"));
        drive(helper, points, last - 1, last);
        helper.triggerNavEvent(fix(points.get(last).getLat(), points.get(last).getLng()), 0);
        assertEquals(1, count("cbArriveToDestination"));
        assertTrue(distancesLeft.toString(), distancesLeft.get(0) > routeMetres * 3 / 4);
        assertTrue(distancesLeft.toString(), distancesLeft.get(distancesLeft.size() - 1) < 100);
        // The time left falls with the distance: from about the route's time to a tenth of it.
        assertTrue(timesLeft.toString(), timesLeft.get(0) > route.time * 60 * 3 / 4);
        assertTrue(timesLeft.toString(), java.util.Collections.min(timesLeft) < route.time * 6);
        int driven = helper.getNavSummary().summary.distance;
        // The drive went off the route first, then along all of it.
        assertTrue(driven + " of " + routeMetres, driven > routeMetres * 9 / 10);

        Host.await(0, () -> spoken().size() >= 2);
        assertTrue(spoken().toString(), spoken().get(0).contains("限行尾号"));
        assertTrue(spoken().toString(), spoken().get(1).contains("米转弯"));
    }

    @Test
    public void anAccessoryPointReadsBackAsItIsSentToTheEngine() {
        NavigationJNI.RouteGuidanceAccessoryPoint point = new NavigationJNI.RouteGuidanceAccessoryPoint();
        point.warm_sapa = 1;
        point.uid = 7;
        point.url1 = "http://a/1.jpg";
        point.fb_sign = 3;
        point.isRisk = 1;
        NavigationJNI.RouteGuidanceAccessoryPoint read = NavigationJNI.RouteGuidanceAccessoryPoint.fromBytes(point.toBytes());
        assertEquals(1, read.warm_sapa);
        assertEquals(7, read.uid);
        assertEquals("http://a/1.jpg", read.url1);
        assertEquals(3, read.fb_sign);
        assertEquals(1, read.isRisk);
    }

    @Test
    public void segmentSummariesReadBackOneARecord() {
        NavigationJNI.SegmentSummary first = new NavigationJNI.SegmentSummary();
        first.distance = 1200;
        NavigationJNI.SegmentSummary second = new NavigationJNI.SegmentSummary();
        second.maxSpeed = 80;
        byte[] bytes = NavigationJNI.SegmentSummary.createMem(2);
        System.arraycopy(first.toBytes(), 0, bytes, 0, NavigationJNI.SegmentSummary.memLen);
        System.arraycopy(second.toBytes(), 0, bytes, NavigationJNI.SegmentSummary.memLen, NavigationJNI.SegmentSummary.memLen);
        List<NavigationJNI.SegmentSummary> read = NavigationJNI.SegmentSummary.getArrayFromBytes(bytes);
        assertEquals(2, read.size());
        assertEquals(1200, read.get(0).distance);
        assertEquals(80, read.get(1).maxSpeed);
    }

    /** Fixes every tenth of the way from route point from to route point to. */
    private static void drive(NavigationHelper helper, List<GeoPoint> points, int from, int to) {
        for (int i = from; i < to; i++) {
            GeoPoint a = points.get(i), b = points.get(i + 1);
            for (int s = 0; s < 10; s++) {
                helper.triggerNavEvent(fix(a.getLat() + (b.getLat() - a.getLat()) * s / 10,
                        a.getLng() + (b.getLng() - a.getLng()) * s / 10), 0);
            }
        }
    }

    private List<String> spoken() {
        List<String> texts = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tts")) {
            if (item.msg.startsWith("speak: ")) {
                texts.add(item.msg);
            }
        }
        return texts;
    }

    private int count(String call) {
        int n = 0;
        for (String name : uiCalls) {
            n += name.equals(call) ? 1 : 0;
        }
        return n;
    }

    private static LocationResult fix(double lat, double lng) {
        LocationResult fix = new LocationResult();
        fix.latitude = lat;
        fix.longitude = lng;
        fix.speed = 10;
        fix.accuracy = 10;
        fix.timestamp = System.currentTimeMillis() / 1000.0;
        return fix;
    }

    private Route plan(Poi from, Poi to) {
        RouteSearchParams params = RouteSearchParams.getInstance();
        params.setFromSomeWhereToSomeWhere(from, to);
        params.setType(1);
        params.setFeature(0);
        Observer observer = new Observer() {
            public void onResult(int reason, Object param) {
                answer = param;
            }
        };
        RouteSearcher.getInstance().registerObserver(observer);
        RouteSearcher.getInstance().searchRoutes(false, -1f, 0, "", 0f);
        Host.await(0, () -> answer != null);
        RouteSearcher.getInstance().unregisterObserver(observer);
        return ((RouteSearchResult) answer).routes.get(0);
    }

    private static Poi poi(String name, double lat, double lng) {
        Poi poi = new Poi();
        poi.name = name;
        poi.point = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
        return poi;
    }
}
