package com.tencent.ixladex.oilprices.net;

import static host.Host.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.Guide;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.oilprices.state.MapStateSearchStationNearby;
import com.tencent.ixladex.oilprices.state.MapStateStationConcerned;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.util.Settings;
import com.tencent.pulltorefresh.library.PullToRefreshListView;

import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;

import host.server.BackendServer;

import ixladex.add_gas_report_res_t;
import ixladex.add_sub_res_t;
import ixladex.get_gas_station_reports_res_t;
import ixladex.get_recommend_gas_res_t;
import ixladex.get_sub_res_t;
import ixladex.gpc_gas_price_t;
import ixladex.sps_dt_res_t;
import ixladex.sps_gas_price_t;
import ixladex.sps_poi_info_t;
import ixladex.sps_poi_res_t;
import ixladex.sps_rn_res_t;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Gas stations: the city's stations with their prices, a price report that the station's detail and
 * reports then show, and a station concerned with and dropped again; a report without prices is
 * refused with the server's message; the stations around a point carry their prices, and the map's
 * city name gets its recommended stations; the nearby page searches the word typed in its title;
 * on the map's first start after the welcome page's guide, the station list that "add station" opens
 * shows each station's price of the city's oil grade, and its concern button concerns the station.
 */
@RunWith(RobolectricTestRunner.class)
public class OilPriceCommandsTest {

    @Before
    public void setUp() {
        BackendServer.start();
        UserAccount account = new UserAccount();
        account.setUserId(System.nanoTime());
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);
    }

    @Test
    public void stationsReportAndConcern() {
        sps_poi_res_t nearby = run(new GetStationsNearbyCommand(0, 10, "", "北京市", 1, "加油站"));
        assertEquals(nearby.poi_num, nearby.poi_infos.size());
        assertTrue(nearby.poi_num > 1);
        for (sps_poi_info_t each : nearby.poi_infos) {
            assertEquals("北京市", each.poi_base_info.city);
        }
        sps_poi_info_t station = nearby.poi_infos.get(0);
        String id = station.poi_base_info.poi_uid;

        ArrayList<gpc_gas_price_t> prices = new ArrayList<gpc_gas_price_t>();
        prices.add(new gpc_gas_price_t(92, "92#", 5.99f));
        ixladex.gpc_gas_station_basic_t basic = new ixladex.gpc_gas_station_basic_t();
        basic.poi_id = id;
        add_gas_report_res_t reported = run(new OilReportCommand(prices, "降价了", basic));
        assertEquals(0, reported.res_status.status);

        sps_dt_res_t detail = run(new GetOilDetialCommand(id));
        sps_gas_price_t p92 = detail.poi_info.gas_info.price_info.get(0);
        assertEquals(92, p92.price.gas_type_id);
        assertEquals(5.99f, p92.price.gas_price, 0.001f);
        get_gas_station_reports_res_t reports = run(new GetAllReportCommand(id, -1, 10));
        assertEquals("降价了", reports.reports.get(0).report.report);

        AddOilStationCommand concern = new AddOilStationCommand();
        ArrayList<Integer> oils = new ArrayList<Integer>();
        oils.add(92);
        concern.initData(basic, oils);
        assertEquals(0, ((add_sub_res_t) run(concern)).result);
        get_sub_res_t mine = run(new GetStationConcernedCommand());
        assertEquals(1, mine.stations.size());
        assertEquals(id, mine.stations.get(0).gas_station.poi_id);
        assertEquals(1, mine.stations.get(0).oil_prices.size());

        run(new DelSubStationCommand(id));
        assertTrue(((get_sub_res_t) run(new GetStationConcernedCommand())).stations.isEmpty());
    }

    @Test
    public void stationsAroundMyPlaceHavePricesAndTheMapsCityItsRecommendations() {
        LocationResult here = new LocationResult(116.3975, 39.9087);
        sps_rn_res_t around = run(new StationMatchingCommand("Map oil station", here, "北京市", 5000, 0, 10));
        assertTrue(around.poi_infos.size() > 1);
        for (sps_poi_info_t each : around.poi_infos) {
            assertEquals(1, each.poi_base_info.poi_type);
            assertEquals(92, each.gas_info.price_info.get(0).price.gas_type_id);
        }
        get_recommend_gas_res_t recommended = run(new GetRecommendGasCommand(39.9087, 116.3975, "北京市"));
        assertEquals(3, recommended.recommend_gas.size());
        assertEquals(around.poi_infos.get(0).poi_base_info.poi_uid, recommended.recommend_gas.get(0).basic.poi_id);
    }

    @Test
    public void theNearbyPageSearchesTheTypedWordFromItsSearchButton() {
        // The map's start-up work builds its containers first.
        MapActivity map = host.Host.openMap().get();
        MapStateSearchStationNearby page = new MapStateSearchStationNearby(map, null);
        map.setState(page);
        View view = page.getStateView();
        ((EditText) view.findViewById(R.id.edit_search)).setText("知春路");
        view.findViewById(R.id.view_search).performClick();
        ListView list = ((PullToRefreshListView) view.findViewById(R.id.oil_station_nearby_search_result_list_view)).getRefreshableView();
        ListAdapter found = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        host.Host.await(0, () -> found.getCount() > 0);
        assertEquals(1, found.getCount());
        assertEquals("中石油知春路加油站", ((sps_poi_info_t) found.getItem(0)).poi_base_info.name);
        // the results stand on screen under the search title
        assertTrue(list.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void voiceSearchBeforeTheRecommendationsCameLeavesTheirPanelClosed() {
        MapActivity map = host.Host.openMap().get();
        host.Host.fix(39.9087, 116.3975, 0, 0);
        host.Host.pump(1000);
        MapStateSearchStationNearby page = new MapStateSearchStationNearby(map, null);
        map.setState(page);
        View view = page.getStateView();
        // voice search empties the recommendations' panel; their answer, coming after it, leaves it closed
        view.findViewById(R.id.voice_layout).performClick();
        host.Host.pump(2000);
        assertFalse(view.findViewById(R.id.recommend_scrollView).isShown());
    }

    @Test
    public void theAddStationListShowsTheCitysGradeAndConcernsAStation() {
        // the map as the welcome page starts it after showing its guide on the first start
        host.Host.startServer();
        MapApplication.isRunning = false;
        Settings.getInstance().put("eula.accepted", true);
        Guide.setShown();
        Guide.setDisclaimerShown();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, MapActivity.getIntentToMe(MapActivity.KEEP_MAP_STATE,
                RuntimeEnvironment.getApplication()).putExtra(MapActivity.EXTRA_LAUNCH_FROM_GUIDE, true)).setup().get();
        host.Host.pump(3000);
        host.Host.await(50, map::isBrowserReady); // its start-up work runs on a worker
        host.Host.fix(39.9087, 116.3975, 0, 0);
        host.Host.pump(1000);
        MapStateStationConcerned concerned = new MapStateStationConcerned(map, null);
        map.setState(concerned);
        concerned.getStateView().findViewById(R.id.btn_add_station).performClick();
        host.Host.await(50, () -> map.getState() instanceof MapStatePoiList
                && map.getState().getStateView().findViewById(R.id.gas_type) != null);
        View list = map.getState().getStateView();
        assertEquals("92#", ((TextView) list.findViewById(R.id.gas_type)).getText().toString());
        assertEquals("6.00元", ((TextView) list.findViewById(R.id.gas_price)).getText().toString());

        // the list's detail button opens the station's page: its title row stands over the map's search box and its
        // report entry over the map's locate button, each on a background of its own. Without a network its loading
        // area shows the error words on screen; a tap on them loads the page, which then shows neither; back to the list
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        list.findViewById(R.id.title_button_detail).performClick();
        host.Host.pump(1000);
        View page = map.getState().getStateView();
        View loading = page.findViewById(R.id.oil_detail_middle_loading);
        View words = page.findViewById(R.id.oil_detail_middle_loding_data);
        assertTrue(words.getParent() == loading && words.isShown() && words.getGlobalVisibleRect(new Rect()));
        shadowOf(cm).setActiveNetworkInfo(net);
        words.performClick();
        host.Host.await(0, () -> loading.getVisibility() == View.GONE);
        assertFalse(words.isShown());
        assertTrue(host.Host.hides(page.findViewById(R.id.oil_detail_title_layout), map.findViewById(R.id.search_box_area)));
        assertTrue(host.Host.hides(page.findViewById(R.id.oil_detail_report_layout), map.findViewById(R.id.locate)));
        map.getState().onBackKey();
        host.Host.pump(1000);

        list.findViewById(R.id.detail_layout).performClick();
        host.Host.await(50, () -> !((get_sub_res_t) run(new GetStationConcernedCommand())).stations.isEmpty());
        assertEquals(1, ((get_sub_res_t) run(new GetStationConcernedCommand())).stations.size());

        // back (past the grade choice) on the concerned list, the station's distance reads with its unit; on
        // its page, the prices
        for (int i = 0; i < 3 && map.getState() != concerned; i++) {
            map.getState().onBackKey();
        }
        ListView concernedList = (ListView) concerned.getStateView().findViewById(R.id.station_concerned_list);
        host.Host.await(50, () -> concernedList.getAdapter().getCount() > 0);
        host.Host.pump(300);
        assertEquals("1.2公里", ((TextView) concernedList.getChildAt(0).findViewById(R.id.distance)).getText().toString());
        shadowOf(concernedList).performItemClick(0);
        // the station's prices come from the server
        host.Host.await(50, () -> map.getState().getStateView().findViewById(R.id.iv_price_1) instanceof TextView
                && "6.00元".contentEquals(((TextView) map.getState().getStateView().findViewById(R.id.iv_price_1)).getText()));
        host.Host.pump(1000);
        assertEquals("6.00元", ((TextView) map.getState().getStateView().findViewById(R.id.iv_price_1)).getText().toString());
        // the card's handle, with the station's name, stands on screen above the report entry
        assertTrue(map.getState().getStateView().findViewById(R.id.oil_detail_middle_name_iv).getGlobalVisibleRect(new Rect()));
        assertTrue(map.getState().getStateView().findViewById(R.id.oil_detail_report_tv).getGlobalVisibleRect(new Rect()));
        // the map's zoom and report controls, which stood over the card, are hidden with their container
        assertFalse(map.findViewById(R.id.zoom).isShown() || map.findViewById(R.id.menu_report).isShown());
    }

    @Test
    public void reportWithoutPricesIsRefused() {
        ixladex.gpc_gas_station_basic_t basic = new ixladex.gpc_gas_station_basic_t();
        basic.poi_id = ((sps_poi_res_t) run(new GetStationsNearbyCommand(0, 10, "", "深圳市", 1, "加油站")))
                .poi_infos.get(0).poi_base_info.poi_uid;
        add_gas_report_res_t reported = run(new OilReportCommand(new ArrayList<gpc_gas_price_t>(), "", basic));
        assertEquals(100, reported.res_status.status);
    }
}
