/*
 * Runs the fast-entry flow on the map screen that Host.openMap opens. A place handed in by intent
 * as JSON puts the map into the select-point state, centred on that place, and the confirm button
 * saves it as entry type 2. The second test signs in an account, saves a company entry (type 2)
 * and an own place (type 5), then removes the own place while entryType is 1. It checks that the
 * company entry survives and the custom list is empty. Both tests set the static
 * QRouteFastEntryManager.entryType before they act.
 */
package com.tencent.ixladex.route.fastentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Fast entry: a place the fast-entry screens hand to the map is shown there to be picked, and saving
 * it makes it the entry (the company here).
 */
@RunWith(RobolectricTestRunner.class)
public class FastEntryPickTest {

    @Test
    public void aPlaceFromTheFastEntryScreensIsPickedOnTheMapAndSaved() {
        ActivityController<MapActivity> map = Host.openMap();
        Poi poi = new Poi();
        poi.name = "王府井";
        poi.addr = "北京市东城区王府井大街";
        poi.point = new GeoPoint(39914000, 116410000);
        // Type 2 is set before the intent, and it is the type that getData(2) reads back after the
        // confirm.
        QRouteFastEntryManager.entryType = 2;
        // The intent asks for the select-point state, and the place travels as the JSON from
        // Poi.toJsonString under EXTRA_NAV_FAST_ENTRY_POI.
        Intent intent = MapActivity.getIntentToMe(MapActivity.MAP_STATE_SELECT_POINT, RuntimeEnvironment.getApplication());
        intent.putExtra(MapActivity.EXTRA_NAV_FAST_ENTRY_POI, poi.toJsonString());
        // newIntent delivers the intent to the map already open, and the 500 ms pump gives the
        // main looper time to switch state and move the map.
        map.newIntent(intent);
        Host.pump(500);

        MapActivity activity = map.get();
        assertTrue(activity.getState() instanceof QMapStateSelectPoint);
        // Latitude is in E6 units, 39914000 for 39.914 degrees, so the map centre must match the
        // place exactly.
        assertEquals(39914000, activity.mapView.controller.getCenter().getLatitudeE6());
        // the place's name under the pin is on screen
        assertTrue(activity.findViewById(R.id.poi_route_select_point_name).getGlobalVisibleRect(new Rect()));
        // its title row, over the map's search box, hides the box whole
        assertTrue(host.Host.hides(activity.findViewById(R.id.poi_search_bar), activity.findViewById(R.id.input)));
        activity.findViewById(R.id.btn_confirm3).performClick();
        // getData(2) reads the entry the confirm stored; its valid flag and its longitude,
        // 116410000, show that the handed-in place was the one saved.
        QRouteFastEntryView.QRouteFastEntryInfo saved = QRouteFastEntryManager.getData(2);
        assertTrue(saved.valid);
        assertEquals(116410000, saved.poi.point.getLongitudeE6());
    }

    @Test
    public void removingAPlaceOfOnesOwnKeepsTheCompany() {
        Host.openMap();
        UserAccount account = new UserAccount();
        // nanoTime gives each run its own user id for the saved account.
        account.setUserId(System.nanoTime());
        account.setSessionId("session");
        account.setLoginedQQ(true);
        UserAccountDao.getInstance().save(account);
        // The company entry, type 2 and valid, is saved before the own place.
        QRouteFastEntryManager.saveData(new QRouteFastEntryView.QRouteFastEntryInfo(poi("国贸", 39909000, 116461000), 2, true));
        QRouteFastEntryView.QRouteFastEntryInfo own = new QRouteFastEntryView.QRouteFastEntryInfo(poi("王府井", 39914000, 116410000), 5, true);
        QRouteFastEntryManager.saveData(own);
        // the home entry's page was the last one opened
        QRouteFastEntryManager.entryType = 1;
        // Removing the own place while entryType is 1 must keep the type 2 entry valid and must
        // empty the custom list.
        QRouteFastEntryManager.removeData(own);
        assertTrue(QRouteFastEntryManager.getData(2).valid);
        assertTrue(QRouteFastEntryManager.getCustomDataList().isEmpty());
    }

    private static Poi poi(String name, int lat, int lng) {
        Poi poi = new Poi();
        poi.name = name;
        poi.point = new GeoPoint(lat, lng);
        return poi;
    }
}
