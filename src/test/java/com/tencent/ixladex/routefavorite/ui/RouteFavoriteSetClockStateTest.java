package com.tencent.ixladex.routefavorite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static host.Host.pump;

import android.view.View;
import android.widget.EditText;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.ui.MapStateRoute;
import com.tencent.ixladex.route.util.RouteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Adding a route to the favourites: the planned route's button opens the alarm clock page, the
 * week page sets its days, and completing it keeps the route with its name and days.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteFavoriteSetClockStateTest {

    @Test
    public void aPlannedRouteIsAddedWithItsAlarmDays() {
        host.Host.openMap();
        MapActivity map = MapActivity.getInstance();
        fix(39.9029, 116.4270);

        // As the add page does with the picked end: a route to it, searched without the dialog.
        MapActivity.sRouteAddFavorite = true;
        MapActivity.sRouteLookFavorite = false;
        RouteUtil.directRouteSearchFromSomeWhereToSomeWhere(poi("北京站", 39.9029, 116.4270),
                poi("天安门", 39.9087, 116.3975), map, 1, false);
        host.Host.await(50, () -> map.getState() instanceof MapStateRoute);
        // The host's clock runs fast (threads that sleep advance it), so the route screen's
        // three-minute refresh is stopped, and a refresh under way is let land, before going on.
        ((MapStateRoute) map.getState()).stopAutoRefresh();
        pump(2000);
        click(map, R.id.tv_toggle_detail_text);
        MapState clock = map.getState();
        assertTrue(String.valueOf(clock), clock instanceof RouteFavoriteSetClockState);
        assertTrue(map.findViewById(R.id.hour_text).getGlobalVisibleRect(new android.graphics.Rect()));

        // Weekdays are set at first; Monday off, Saturday on.
        click(map, R.id.route_favorite_week);
        assertTrue(String.valueOf(map.getState()), map.getState() instanceof RouteFavoriteWeekState);
        // the page, white, hides the map's search box under it
        assertTrue(host.Host.hides(map.getState().getStateView(), map.findViewById(R.id.input)));
        click(map, R.id.state_route_favorite_week_1);
        click(map, R.id.state_route_favorite_week_6);
        click(map, R.id.back);
        assertEquals(clock, map.getState());

        ((EditText) map.findViewById(R.id.trip_name_edt)).setText("上班");
        click(map, R.id.route_favorite_setstate_complete);
        host.Host.await(50, () -> map.getState() != clock);
        // The route is kept with its name and days, as the subscriptions page lists it.
        java.util.List<com.tencent.ixladex.routefavorite.data.RouteInfosDB.SubRouteInfo> routes =
                com.tencent.ixladex.routefavorite.data.RouteInfosDB.instance.queryAllRoutesWithAlert();
        assertEquals(1, routes.size());
        assertEquals("上班", routes.get(0).sub.bak_name);
        assertEquals("2,3,4,5,6", routes.get(0).sub.alarm_day);
        // The subscriptions page shows it with the roads and traffic of the server's answer.
        map.setState(new MapStateSubscribe(map, map.getState()));
        host.Host.await(50, () -> map.findViewById(R.id.timeView) instanceof android.widget.TextView
                && ((android.widget.TextView) map.findViewById(R.id.timeView)).getText().toString().startsWith("途径"));
        assertEquals("上班", ((android.widget.TextView) map.findViewById(R.id.modifyName)).getText().toString());
        assertTrue(((android.widget.TextView) map.findViewById(R.id.timeView)).getText().toString().startsWith("途径"));
        // The answer's routes are kept with their traffic and description, for the page's next opening.
        routes = com.tencent.ixladex.routefavorite.data.RouteInfosDB.instance.queryAllRoutesWithAlert();
        assertEquals("推荐路线", routes.get(0).route.routes.get(0).description);
    }

    private static void click(MapActivity map, int id) {
        View v = map.getState().getStateView().findViewById(id);
        assertTrue(v.performClick());
        pump(300);
    }

    private static Poi poi(String name, double lat, double lng) {
        Poi poi = new Poi();
        poi.name = name;
        poi.point = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
        return poi;
    }

    private static void fix(double lat, double lng) {
        host.Host.fix(lat, lng, 0f, 0f);
        pump(300);
    }

}
