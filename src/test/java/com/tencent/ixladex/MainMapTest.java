package com.tencent.ixladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static host.Host.pump;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.banner.state.MapStateCarService;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapViewParams;
import com.tencent.ixladex.core.MapViewSnapshot;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.navigation.ui.RouteInfoActivity;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.PoiCategoryManager;
import com.tencent.ixladex.radio.state.MapStateRadioRecommand;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.ui.MapStateRoute;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.sns.activity.MapStateMyAccount;
import com.tencent.ixladex.traffic.event.EventDataManager;
import com.tencent.ixladex.traffic.ui.GLEventDotOverlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main map once started: the zoom buttons (tap and long press; the locate button below them
 * on screen), a snapshot (one too large for memory told as such, one stopped before it is taken
 * giving back the map's view and location mark), a place that an intent names
 * (not an empty point), the device turned both ways (the map keeps its centre and level), the POI
 * categories read at the start, the scale's metres per pixel where its bar is doubled,
 * the road events around the map, the city's real-time traffic, the distance measure (taps add points, the running distance
 * shows, finish clears), a planned route's steps (a tapped one is the segment shown), its navigation (its start button's word; no simulation controls; turned to landscape, the road and the steps), the route info screen's steps, and the tab bar's four screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest {

    private ActivityController<MapActivity> controller;
    private MapActivity map;


    @Before
    public void setUp() {
        controller = host.Host.openMap();
        map = MapActivity.getInstance();
    }

    private static MotionEvent touch(int action, long downTime) {
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 5, 5, 0);
    }

    @Test
    public void zoomButtonTapZoomsOneLevelAndLongPressZoomsFurther() {
        MapController mapController = map.mapView.controller;
        ZoomView zoom = new ZoomView(map);
        View zoomIn = zoom.getChildAt(0);
        int level = mapController.getScaleLevel();

        long down = SystemClock.uptimeMillis();
        zoomIn.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, down));
        zoomIn.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, down));
        pump(1500);
        assertEquals(level + 1, mapController.getScaleLevel());

        down = SystemClock.uptimeMillis();
        zoomIn.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, down));
        pump(1500);
        zoomIn.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, down));
        pump(500);
        assertTrue(mapController.getScaleLevel() > level + 2);

        assertTrue(map.findViewById(R.id.locate).getGlobalVisibleRect(new Rect()));
        // the tab bar's first and last tabs and the search box lie whole on the screen
        for (int id : new int[] {R.id.menu0, R.id.menu3, R.id.input}) {
            Rect shown = new Rect();
            assertTrue(map.findViewById(id).getGlobalVisibleRect(shown));
            assertEquals(map.findViewById(id).getHeight(), shown.height());
        }
        // the disclaimer, seen before, hides with its button
        assertFalse(map.findViewById(R.id.disclaimer_i_know).isShown());
    }

    @Test
    public void intentNamingAPlaceCentersTheMapThereAndShowsIt() {
        com.tencent.ixladex.poi.data.Poi place = new com.tencent.ixladex.poi.data.Poi();
        place.name = "外滩";
        place.point = new GeoPoint(31230000, 121470000);
        controller.newIntent(MapActivity.getIntentToMe(MapActivity.MAP_STATE_EMPTY, map)
                .putExtra(MapActivity.EXTRA_CENTER, place.point).putExtra(MapActivity.EXTRA_SHOW_POINT, true)
                .putExtra(MapActivity.EXTRA_POINT, place.toJsonString()));
        pump(500);
        GeoPoint center = map.mapView.controller.getCenter();
        assertEquals(31230000, center.getLatitudeE6(), 10);
        assertEquals(121470000, center.getLongitudeE6(), 10);
        assertTrue(BubbleManager.getInstance().isBubbleShowing());
        assertEquals("外滩", BubbleManager.getInstance().getUser());

        // a search link's empty point (0,0) leaves the map where it was
        controller.newIntent(MapActivity.getIntentToMe(MapActivity.MAP_STATE_EMPTY, map)
                .putExtra(MapActivity.EXTRA_CENTER, new GeoPoint(0, 0)));
        pump(500);
        assertEquals(31230000, map.mapView.controller.getCenter().getLatitudeE6(), 10);
    }

    @Test
    public void turningTheDeviceKeepsTheMapsCentreAndLevel() {
        map.mapView.controller.setCenter(31230000, 121470000);
        map.mapView.controller.setScaleLevel(13);
        for (String turn : new String[] {"+land", "+port"}) {
            RuntimeEnvironment.setQualifiers(turn);
            controller.configurationChange();
            pump(500);
            assertSame(turn, map, MapActivity.getInstance());
            assertEquals(turn, 31230000, map.mapView.controller.getCenter().getLatitudeE6(), 10);
            assertEquals(turn, 13, map.mapView.controller.getScaleLevel());
        }
    }

    @Test
    public void theViewSavedBeforeASnapshotIsRestoredAfterTheMapMoves() {
        MapController c = map.mapView.controller;
        c.setCenter(39908700, 116397500);
        MapViewParams saved = c.copyCurParams();
        c.setCenter(31230000, 121470000);
        c.restoreMapView(saved);
        assertEquals(39908700, c.getCenter().getLatitudeE6());
        assertEquals(116397500, c.getCenter().getLongitudeE6());
    }

    @Test
    public void aSnapshotTooLargeForMemoryIsReportedAsOutOfMemory() {
        List<String> oom = new ArrayList<String>();
        MapViewSnapshot.instance.postSnapshotQuietGlay("big", 40000, 40000, null, null,
                new MapViewSnapshot.OnSnapshotFinish() {
                    public void onSnapshotFinish(String key, Bitmap bm, long time) {}
                    public void onOOM(String key) { oom.add(key); }
                });
        pump(2000);
        assertEquals(Arrays.asList("big"), oom);
    }

    @Test
    public void stoppingAPreparedSnapshotGivesBackTheViewAndLocationMark() {
        MapController c = map.mapView.controller;
        c.setCenter(39908700, 116397500);
        c.setScaleLevel(15);
        pump(500);
        GLOverlay location = map.getLocationOverlay();
        // held so that no frame takes the snapshot between its preparing and the stop
        synchronized (MapViewSnapshot.instance) {
            MapViewSnapshot.instance.postSnapshotQuietGlay("route", 200, 200, null,
                    new Rect(116000000, 39000000, 118000000, 41000000), 4, null);
            assertTrue(c.getScaleLevel() < 15);
            MapViewSnapshot.instance.stopAll();
        }
        assertEquals(39908700, c.getCenter().getLatitudeE6(), 10);
        assertEquals(15, c.getScaleLevel());
        assertTrue(location.isVisible());
    }

    @Test
    public void metresPerPixelMatchTheGroundWhereTheScaleBarIsDoubled() {
        MapController c = map.mapView.controller;
        c.setCenter(39908700, 116397500);
        // a close level, whose scale step is small enough for the bar to be drawn twice as long
        c.setScaleLevel(15);
        pump(1000);
        int w = com.tencent.ixladex.gl.GLRenderUtil.SCREEN_WIDTH2;
        int h = com.tencent.ixladex.gl.GLRenderUtil.SCREEN_HEIGHT2;
        GeoPoint left = c.pixelToGeo(c.glScreen2Pixel(new DoublePoint(0, h), new DoublePoint()), new GeoPoint());
        GeoPoint right = c.pixelToGeo(c.glScreen2Pixel(new DoublePoint(w, h), new DoublePoint()), new GeoPoint());
        float[] metres = new float[1];
        android.location.Location.distanceBetween(left.getLatitudeE6() / 1e6, left.getLongitudeE6() / 1e6,
                right.getLatitudeE6() / 1e6, right.getLongitudeE6() / 1e6, metres);
        assertEquals(metres[0] / w, map.mapView.metersPerPixel().second, metres[0] / w * 0.1);
    }

    @Test
    public void startReadsThePoiCategories() {
        assertFalse(PoiCategoryManager.instance.getCategories().isEmpty());
    }

    @Test
    public void roadEventsInsideTheMapAreFetchedForIt() {
        // Central Beijing, close enough for the event marks (level 8 and up).
        map.mapView.controller.setCenter(39908700, 116397500);
        map.mapView.controller.setScaleLevel(13);
        GLEventDotOverlay.mLoader.onMapRangeChanged();
        host.Host.await(50, () -> !EventDataManager.instance.showEvents.isEmpty());
        assertFalse(EventDataManager.instance.showEvents.isEmpty());
        for (nornefen.OnMapEvent event : EventDataManager.instance.showEvents) {
            assertEquals(39.9, event.y, 0.1);
            assertEquals(116.4, event.x, 0.1);
        }
    }

    @Test
    public void eventMarksSwitchedOnBeforeTheMapMovesLoadForTheScreen() {
        map.mapView.controller.setCenter(39908700, 116397500);
        GLEventDotOverlay.mLoader.sendLoadRequest();
        host.Host.await(50, () -> !EventDataManager.instance.showEvents.isEmpty());
        assertFalse(EventDataManager.instance.showEvents.isEmpty());
    }

    @Test
    public void realTimeTrafficOfTheCityOnScreenReachesTheEngine() {
        map.mapView.controller.setCenter(39908700, 116397500);
        map.mapView.controller.setScaleLevel(13);
        map.mapView.controller.updateForceTraffic();
        host.shadows.ShadowMapEngineJNI engine = org.robolectric.shadow.api.Shadow.extract(map.mapView.controller.jni);
        host.Host.await(50, () -> engine.trafficCities().contains("北京市"));
        assertEquals("北京市", MapController.getCurCity());
        assertTrue(engine.trafficCities(), engine.trafficCities().contains("北京市"));

        map.mapView.controller.stopTraffic();
        assertEquals("", engine.trafficCities());
    }

    @Test
    public void distanceMeasureShowsTheRunningDistanceAndClears() {
        controller.newIntent(MapActivity.getIntentToMe(MapActivity.MAP_STATE_DISMEASURE, map));
        pump(500);
        assertTrue(map.isDisMeasure());
        GLDisMeasureOverlay overlay =
                (GLDisMeasureOverlay) map.mapView.getOverlay(GLDisMeasureOverlay.class.getName());

        // One point has no distance yet; the second shows it.
        overlay.onTap(100, 100);
        pump(200);
        assertFalse(BubbleManager.getInstance().isBubbleShowing());
        overlay.onTap(200, 300);
        pump(200);
        assertTrue(BubbleManager.getInstance().isBubbleShowing());

        map.findViewById(R.id.finishButton).performClick();
        pump(200);
        assertFalse(BubbleManager.getInstance().isBubbleShowing());
    }

    /**
     * Plans a route from 北京站 to 天安门 and waits for its screen; the route's refresh is stopped, and
     * one under way let land (the host's clock runs fast).
     */
    private void planRoute() {
        Poi from = new Poi();
        from.point = new GeoPoint(39902900, 116427000);
        Poi to = new Poi();
        to.point = new GeoPoint(39908700, 116397500);
        RouteUtil.directRouteSearchFromSomeWhereToSomeWhere(from, to, map, 1, false);
        host.Host.await(50, () -> map.getState() instanceof MapStateRoute);
        ((MapStateRoute) map.getState()).stopAutoRefresh();
        pump(2000);
    }

    @Test
    public void routeDetailShowsTheStepsAndATappedStepIsTheShownSegment() {
        // A subscribed route as its page opens it: the left button shows the steps over the bar below.
        MapActivity.sRouteAddFavorite = false;
        MapActivity.sRouteLookFavorite = true;
        planRoute();
        View route = map.getState().getStateView();
        route.findViewById(R.id.btn_route_left).performClick();
        pump(500);
        ListView steps = (ListView) route.findViewById(R.id.route_list);
        // Laid out: the red-light header, then a row a step, on screen.
        assertTrue(steps.isShown() && steps.getChildCount() > 1);
        assertTrue(steps.getChildAt(1).getGlobalVisibleRect(new Rect()));

        steps.performItemClick(null, 1, 0);
        assertEquals(1, RouteDataManager.getInstance().getShowSegment(false));
        steps.performItemClick(null, 2, 0);
        assertEquals(2, RouteDataManager.getInstance().getShowSegment(false));
        MapActivity.sRouteLookFavorite = false;
    }

    @Test
    public void navigationOnAPlannedRouteShowsItsTurnWithoutTheSimulationControls() {
        host.Host.fix(39.9029, 116.4270, 0f, 270f);
        planRoute();
        // the start button says so
        TextView start = (TextView) map.getState().getStateView().findViewById(R.id.tv_toggle_detail_text);
        assertEquals(map.getString(R.string.nav_detail), start.getText().toString());
        start.performClick();
        pump(1000);
        assertTrue(map.getState() instanceof MapStateNavigation);
        assertTrue(map.findViewById(R.id.road_text).isShown());
        // the simulation's controls show only when a running simulation's panel is opened
        assertFalse(map.findViewById(R.id.test_play).isShown());

        // turned to landscape, the panel shows the road, and its turn opens the steps
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        pump(1000);
        assertTrue(map.findViewById(R.id.road_text).getGlobalVisibleRect(new Rect()));
        map.findViewById(R.id.direction_icon).performClick();
        pump(500);
        ListView steps = (ListView) map.findViewById(R.id.detail_list);
        assertTrue(steps.getChildCount() > 0 && steps.getChildAt(0).getGlobalVisibleRect(new Rect()));
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        pump(500);
    }

    @Test
    public void routeInfoScreenListsTheNavigatedRoutesSteps() {
        host.Host.fix(39.9029, 116.4270, 0f, 270f);
        planRoute();
        map.getState().getStateView().findViewById(R.id.tv_toggle_detail_text).performClick();
        pump(1000);
        RouteInfoActivity info = org.robolectric.Robolectric.buildActivity(RouteInfoActivity.class).setup().get();
        pump(200);
        ListView steps = (ListView) info.findViewById(R.id.list);
        assertEquals(NavData.getInstance().getDetailShowRoute().routeList.size(), steps.getCount());
        assertTrue(steps.getCount() > 0 && steps.getChildCount() > 0);
    }

    @Test
    public void tabBarOpensEachTabsScreen() {
        map.findViewById(R.id.menu2).performClick();
        assertTrue(map.getState() instanceof MapStateCarService);
        map.findViewById(R.id.menu3).performClick();
        assertTrue(map.getState() instanceof MapStateMyAccount);
        map.findViewById(R.id.menu1).performClick();
        assertTrue(map.getState() instanceof MapStateRadioRecommand);
        map.findViewById(R.id.menu0).performClick();
        assertTrue(map.getState() instanceof MapStateEmpty);
    }
}
