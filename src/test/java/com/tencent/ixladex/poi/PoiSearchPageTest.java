package com.tencent.ixladex.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.account.ui.CompanyHomeSettingActivity;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.legacy.PoiListActivity;
import com.tencent.ixladex.poi.state.MapStateMyPoiSearch;
import com.tencent.ixladex.poi.state.MapStatePoiCityList;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.poi.ui.PoiCategoryGridViewAdapter;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ixladex.sps_poi_info_t;

/**
 * The search page of the running map: a typed word gets the suggestions of the city the user is
 * in and its search lists that city's places; a word found only in another city offers that city,
 * and picking it lists the places there; more results than a page come a page at a time; a category
 * of the nearby page lists those places around the user. Without a location fix the page refuses.
 * The favourites page has its title on top and each place's label beside its value.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchPageTest {

    private MapActivity map;

    private org.robolectric.android.controller.ActivityController<MapActivity> controller;

    /** Lets the main looper and the background work run until done. */
    private static void pumpUntil(BooleanSupplier done) {
        host.Host.await(50, done::getAsBoolean);
    }

    @Before
    public void setUp() {
        controller = host.Host.openMap();
        map = MapActivity.getInstance();
    }

    private void fixInBeijing() {
        host.Host.fix(PoiSearchTest.LAT, PoiSearchTest.LON, 0f, 0f);
        pumpUntil(() -> SearchDataManager.getLocationPoi() != null);
    }

    /** Opens the search page from the map's search box and types the word. */
    private void type(String word) {
        map.findViewById(R.id.input).performClick();
        ((EditText) map.findViewById(R.id.edit_search)).setText(word);
    }

    private ListView list(int id) {
        return (ListView) map.findViewById(id);
    }

    /** The places the result list shows, in its order (its header and footer rows hold none). */
    private List<String> places() {
        ListView results = list(android.R.id.list);
        List<String> names = new ArrayList<String>();
        for (int i = 0; results != null && i < results.getCount(); i++) {
            if (results.getAdapter().getItem(i) instanceof sps_poi_info_t) {
                names.add(((sps_poi_info_t) results.getAdapter().getItem(i)).poi_base_info.name);
            }
        }
        return names;
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message_text)).getText().toString();
    }

    @Test
    public void typedWordShowsTheCitysSuggestionsAndItsSearchListsTheCitysPlaces() {
        type("停车");
        assertEquals(map.getString(R.string.locate_error), toast());

        fixInBeijing();
        type("停车");
        assertTrue(map.getState() instanceof MapStateMyPoiSearch);
        pumpUntil(() -> list(R.id.poi_search_suggestion_list).getCount() > 0);
        // the lots of Beijing only: the one at the Bund lies in Shanghai
        assertEquals(3, list(R.id.poi_search_suggestion_list).getCount());

        map.findViewById(R.id.view_search).performClick();
        pumpUntil(() -> map.getState() instanceof MapStatePoiList);
        pumpUntil(() -> places().size() > 0);
        assertEquals(Arrays.asList("王府井停车场", "前门停车场", "金鱼胡同停车场"), places());
    }

    @Test
    public void wordOfAnotherCityOffersThatCityAndPickingItListsItsPlaces() {
        fixInBeijing();
        type("外滩");
        map.findViewById(R.id.view_search).performClick();
        pumpUntil(() -> map.getState() instanceof MapStatePoiCityList);
        ListView cities = list(R.id.listview);
        pumpUntil(() -> cities.getChildCount() > 0);
        // the page, white, hides the map's search box under it
        assertTrue(host.Host.hides(map.getState().getStateView(), map.findViewById(R.id.input)));
        cities.performItemClick(cities.getChildAt(0), 0, 0);
        pumpUntil(() -> map.getState() instanceof MapStatePoiList);
        pumpUntil(() -> places().size() > 0);
        assertEquals(Arrays.asList("外滩停车场"), places());
    }

    @Test
    public void linkedKeywordSearchListsItsPlacesInTheListPageAndAWordWithoutPlacesSaysSo() {
        MapActivity linked = search("停车场");
        android.content.Intent list = shadowOf(linked).getNextStartedActivity();
        assertEquals(PoiListActivity.class.getName(), list.getComponent().getClassName());
        PoiListActivity page = Robolectric.buildActivity(PoiListActivity.class, list).setup().get();
        ListView rows = (ListView) page.findViewById(R.id.poi_list);
        assertEquals(3, rows.getAdapter().getCount() - rows.getFooterViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        // the bar's title and the rows on screen
        assertTrue(page.findViewById(R.id.text_title).getGlobalVisibleRect(new Rect()));
        assertTrue(rows.getChildAt(0).getGlobalVisibleRect(new Rect()));

        linked = search("机场");
        assertEquals(null, shadowOf(linked).getNextStartedActivity());
        assertTrue(toast() != null);
    }

    /** Opens the map as a link's keyword search in Beijing does and lets the search answer. */
    private MapActivity search(String word) {
        ShadowToast.reset();
        android.content.Intent link = MapActivity.getIntentToMe(MapActivity.MAP_STATE_POI_SEARCH, RuntimeEnvironment.getApplication())
                .putExtra(MapActivity.EXTRA_KEYWORD, word).putExtra(MapActivity.EXTRA_CITY, "北京");
        MapActivity linked = controller.newIntent(link).get();
        // the answer opens the list page, or says there is none
        pumpUntil(() -> shadowOf(linked).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return linked;
    }

    @Test
    public void aHomeSetWithoutAnAddressShowsItsNameOnTheSearchPage() {
        Poi home = new Poi();
        home.name = "家园小区";
        QRouteFastEntryManager.saveDataToLocal(
                new QRouteFastEntryView.QRouteFastEntryInfo(home, QRouteFastEntryManager.MAP_HOME_ENTRY, true));
        map.findViewById(R.id.input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = (TextView) map.findViewById(R.id.home_name);
        assertEquals("家园小区", name.getText().toString());
        assertTrue(name.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void favouritesPageHasItsTitleOnTopAndEachLabelBesideItsValue() {
        CompanyHomeSettingActivity page = Robolectric.buildActivity(CompanyHomeSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Rect title = new Rect();
        Rect label = new Rect();
        Rect value = new Rect();
        assertTrue(page.findViewById(R.id.tv_page_name).getGlobalVisibleRect(title));
        assertTrue(page.findViewById(R.id.home_name).getGlobalVisibleRect(label));
        assertTrue(page.findViewById(R.id.home_address).getGlobalVisibleRect(value));
        assertEquals(page.getString(R.string.cs_fast_entry_not_set), ((TextView) page.findViewById(R.id.home_address)).getText().toString());
        assertTrue(title.bottom <= label.top);
        // one row: the label's left of its value, at the same height
        assertTrue(label.right <= value.left && label.centerY() == value.centerY());
    }

    @Test
    public void suggestionsFillThePageAndResultsOfMoreThanAPageComeAPageAtATime() {
        fixInBeijing();
        type("银行");
        ListView suggestions = list(R.id.poi_search_suggestion_list);
        pumpUntil(() -> suggestions.getCount() > 0);
        // the suggestions fill the page below the title, several rows of them on screen
        assertEquals(11, suggestions.getCount());
        assertEquals(map.findViewById(R.id.view_flipper).getHeight(), suggestions.getHeight());
        assertTrue(suggestions.getChildCount() > 1);
        map.findViewById(R.id.view_search).performClick();
        pumpUntil(() -> places().size() > 0);
        assertEquals(10, places().size());

        // pulled up: the next page, then pulled down: the first again
        ((MapStatePoiList) map.getState()).onLoadMore();
        pumpUntil(() -> places().size() != 10);
        assertEquals(1, places().size());
        ((MapStatePoiList) map.getState()).onRefresh();
        pumpUntil(() -> places().size() != 1);
        assertEquals(10, places().size());
    }

    @Test
    public void aCategoryOfTheNearbyPageListsThosePlacesAroundTheUser() {
        fixInBeijing();
        map.findViewById(R.id.input).performClick();
        map.findViewById(R.id.layout_traffic).performClick();
        GridView drive = (GridView) map.findViewById(R.id.poi_nearby_drive);
        pumpUntil(() -> drive.getChildCount() > 1);
        // the last category's grid is on screen too
        assertTrue(map.findViewById(R.id.poi_nearby_life).getGlobalVisibleRect(new Rect()));
        // the map's search box, under the page, is hidden whole by the page from its back control's row up
        boolean hidden = false;
        for (View v = map.findViewById(R.id.header_back); !hidden && v != map.getContainer(); v = (View) v.getParent()) {
            hidden = host.Host.hides(v, map.findViewById(R.id.input));
        }
        assertTrue(hidden);
        drive.performItemClick(drive.getChildAt(1), 1, 1); // 停车场
        pumpUntil(() -> places().size() > 0);
        assertEquals(Arrays.asList("王府井停车场", "前门停车场", "金鱼胡同停车场"), places());
    }

    @Test
    public void theCategoryGridShowsAnIconAndANameForEachCategory() {
        GridView grid = new GridView(map);
        grid.setAdapter(new PoiCategoryGridViewAdapter(false));
        assertEquals(12, grid.getAdapter().getCount());
        View item = grid.getAdapter().getView(0, null, grid);
        assertNotNull(((ImageView) item.findViewById(R.id.icon)).getDrawable());
        assertEquals(map.getString(R.string.poi_search_local_option_banks), ((TextView) item.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void theFirstStationsOfTheNearbyPageBringTheGradeChoiceOverThePageAndListTheConfirmedGrade() {
        map.initCityDB(); // the cities' grades, which the first start stored
        fixInBeijing();
        map.findViewById(R.id.input).performClick();
        map.findViewById(R.id.layout_traffic).performClick();
        GridView drive = (GridView) map.findViewById(R.id.poi_nearby_drive);
        pumpUntil(() -> drive.getChildCount() > 0);
        drive.performItemClick(drive.getChildAt(0), 0, 0); // 加油站
        pumpUntil(() -> map.findViewById(R.id.oilprice_setting_dialog_confirm) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // the choice covers the list, its confirm word on screen
        View choice = map.findViewById(R.id.oilprice_contianer);
        View confirm = map.findViewById(R.id.oilprice_setting_dialog_confirm);
        assertTrue(host.Host.hides(choice, list(android.R.id.list)));
        assertTrue(confirm.getGlobalVisibleRect(new Rect()));
        ListView grades = list(R.id.oilprice_setting_dialog_listcontainer);
        grades.performItemClick(grades.getChildAt(0), 0, 0); // 92# off
        grades.performItemClick(grades.getChildAt(1), 1, 1); // 95# on
        // the rows drawn again show the picks
        ((android.widget.BaseAdapter) grades.getAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(grades.getChildAt(0).findViewById(R.id.oilprice_setting_dialog_list_item_check).isSelected());
        assertTrue(grades.getChildAt(1).findViewById(R.id.oilprice_setting_dialog_list_item_check).isSelected());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, choice.getVisibility());
        assertEquals("95#", ((TextView) map.findViewById(R.id.gas_type)).getText().toString());
    }
}
