/*
 * Checks how WelcomeActivity turns a viewed link into the intent that starts MapActivity, reading
 * the state, keyword, city, centre and point extras off the intent it starts. setUp sets static
 * flags on the application and welcome screen before each test so the link is forwarded during
 * create. tearDown clears the app flag because static fields would otherwise carry into later
 * tests. The helper open builds and creates the welcome activity and returns the first intent it
 * started. The links cover the standard geo scheme, the app's own schemes, a short web link
 * resolved through a started host server, and the query-parameter lookup in OldMapApi.
 */
package com.tencent.ixladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.poi.data.Poi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The external links: a link handed to the app opens the map at the place, search or route it
 * names, and a link the code cannot use falls back to the plain map.
 */
@RunWith(RobolectricTestRunner.class)
public class MapApiTest {

    @Before
    public void setUp() {
        // The app has been started before, so the welcome screen hands the link on at once.
        MapApplication.isAppRunning = true;
        MapApplication.isMapRunning = false;
        WelcomeActivity.sIsFirstTimeEnter = true;
    }

    @After
    public void tearDown() {
        // Only the app flag is reset here; the map and first-entry flags are set again in every
        // setUp.
        MapApplication.isAppRunning = false;
    }

    private Intent open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Only create is run, so the link must be handled there for a started intent to exist when
        // it is read.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, intent).create().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void searchLinkOpensTheMapWithTheKeywordAndCity() {
        Intent started = open("sosomap://map/search?keyword=%E5%8A%A0%E6%B2%B9%E7%AB%99&city=%E5%8C%97%E4%BA%AC");
        assertEquals(MapActivity.class.getName(), started.getComponent().getClassName());
        // The -100 default makes a missing state extra fail the comparison instead of matching a
        // real state.
        assertEquals(MapActivity.MAP_STATE_POI_SEARCH, started.getIntExtra(MapActivity.EXTRA_MAP_STATE, -100));
        assertEquals("加油站", started.getStringExtra(MapActivity.EXTRA_KEYWORD));
        assertEquals("北京", started.getStringExtra(MapActivity.EXTRA_CITY));
    }

    @Test
    public void geoLinkCentersTheMapOnItsPointAndName() {
        // The coordinates and name in the q part take precedence over the geo point before it: the
        // expected centre is 39.908,116.397, not 39.9,116.3.
        Intent started = open("geo:39.9,116.3?q=39.908,116.397(Tiananmen)");
        assertEquals(MapActivity.MAP_STATE_EMPTY, started.getIntExtra(MapActivity.EXTRA_MAP_STATE, -100));
        assertTrue(started.getBooleanExtra(MapActivity.EXTRA_SHOW_POINT, false));
        GeoPoint center = (GeoPoint) started.getExtras().get(MapActivity.EXTRA_CENTER);
        // Degrees are held as millionths: 39.908 becomes 39908000, compared within 10.
        assertEquals(39908000, center.getLatitudeE6(), 10);
        assertEquals(116397000, center.getLongitudeE6(), 10);
    }

    @Test
    public void sosogeoLinkCentersTheMapOnItsPoint() {
        GeoPoint center = (GeoPoint) open("sosogeo:39.9087,116.3975").getExtras().get(MapActivity.EXTRA_CENTER);
        assertEquals(39908700, center.getLatitudeE6(), 10);
        assertEquals(116397500, center.getLongitudeE6(), 10);
    }

    @Test
    public void placeLinksShowThePlaceOnTheMap() {
        // the old link gives longitude first, the new one latitude first
        for (String link : new String[] {"sosopoi:?n=%E5%A4%A9%E5%AE%89%E9%97%A8&coord=116.3975,39.9087",
                "sosomap://map/detail?name=%E5%A4%A9%E5%AE%89%E9%97%A8&coord=39.9087,116.3975"}) {
            // Both orders must end at the same centre, so the older form's coord pair is swapped
            // before use: 116.3975,39.9087 gives latitude 39908700.
            Intent started = open(link);
            assertTrue(link, started.getBooleanExtra(MapActivity.EXTRA_SHOW_POINT, false));
            GeoPoint center = (GeoPoint) started.getExtras().get(MapActivity.EXTRA_CENTER);
            assertEquals(link, 39908700, center.getLatitudeE6(), 10);
            assertEquals(link, 116397500, center.getLongitudeE6(), 10);
            // The place name travels as a Poi JSON string in EXTRA_POINT and is read back with
            // fromJsonString.
            assertEquals(link, "天安门", Poi.fromJsonString(started.getStringExtra(MapActivity.EXTRA_POINT)).name);
        }
    }

    @Test
    public void geoLinkWithoutCoordinatesSearchesItsText() {
        // A 0,0 geo point counts as no coordinates, so the decoded q text becomes the search
        // keyword instead.
        Intent started = open("geo:0,0?q=Tiananmen%20Square");
        assertEquals("Tiananmen Square", started.getStringExtra(MapActivity.EXTRA_KEYWORD));
    }

    @Test
    public void badLinksFallBackToThePlainMap() {
        // A search without a keyword, a route of an unknown type, a point that does not parse.
        for (String link : new String[] {"sosomap://map/search?city=x", "sosomap://map/routeplan?type=walk&to=A",
                "sosomap://map/geocoder?coord=north,east", "sosomap://map/detail?name=A"}) {
            // Each bad link still starts the map, but with KEEP_MAP_STATE and no keyword, so the
            // map stays as it was; the last link, a detail with a name but no coord, falls back
            // the same way.
            Intent started = open(link);
            assertEquals(link, MapActivity.KEEP_MAP_STATE, started.getIntExtra(MapActivity.EXTRA_MAP_STATE, -100));
            assertFalse(link, started.hasExtra(MapActivity.EXTRA_KEYWORD));
        }
    }

    @Test
    public void routeLinkSearchesTheRouteWithItsTactic() {
        Intent started = open("sosomap://map/routeplan?type=drive&from=A&fromcoord=39.9,116.3&to=B&tocoord=40.0,116.4&tactic=2");
        assertEquals(MapActivity.MAP_STATE_ROUTE_SEARCH, started.getIntExtra(MapActivity.EXTRA_MAP_STATE, -100));
        // A drive route with both coordinates is searched directly, and tactic=2 arrives as the
        // route feature extra.
        assertTrue(started.getBooleanExtra(MapActivity.EXTRA_DIRECT_ROUTE_SEARCH, false));
        assertEquals(2, started.getIntExtra(MapActivity.EXTRA_DIRECT_ROUTE_SEARCH_FEATURE, -1));
    }

    @Test
    public void shortLinkOpensTheLinkItStandsFor() {
        // The short link has to be resolved by the host server first, so the forwarded intent
        // comes later and is awaited.
        host.Host.startServer();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://map.soso.com/?l=gas"));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, intent).create().get();
        // peek leaves the intent queued, so the next line can still take it.
        host.Host.await(0, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.MAP_STATE_POI_SEARCH, started.getIntExtra(MapActivity.EXTRA_MAP_STATE, -100));
        assertEquals("加油站", started.getStringExtra(MapActivity.EXTRA_KEYWORD));
    }

    @Test
    public void uriParamSkipsLongerNamesAndEmptyValues() {
        OldMapApi api = new OldMapApi();
        // Names match whole parameters: coord is not found inside fromcoord, so the value of the
        // second pair, 3,4, is returned.
        assertEquals("3,4", api.getUriParam("fromcoord=1,2&coord=3,4", "coord"));
        // An empty value counts as absent and gives null, the same as a name that does not appear
        // at all.
        assertNull(api.getUriParam("a=1&b=&c=x", "b"));
        assertNull(api.getUriParam("a=1", "z"));
    }
}
