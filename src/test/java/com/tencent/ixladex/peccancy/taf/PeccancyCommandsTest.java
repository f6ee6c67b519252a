/*
 * Robolectric tests that run peccancy commands through host.Host.run against the backend started
 * in setUp, then check the response fields or open the pages those results feed. UI tests build
 * each activity from an intent, since Robolectric only records started activities, and poll with
 * host.Host.await until asynchronous loading finishes. Every test starts with a freshly saved
 * account holding a session.
 */
package com.tencent.ixladex.peccancy.taf;

import static host.Host.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.navigation.ui.StreeViewActivity;
import com.tencent.ixladex.peccancy.data.LawStationLocInfo;
import com.tencent.ixladex.peccancy.data.PeccancyInfo;
import com.tencent.ixladex.peccancy.data.PeccantConstant;
import com.tencent.ixladex.peccancy.db.PeccancyDBManager;
import com.tencent.ixladex.peccancy.ui.PeccancyDetailActivity;
import com.tencent.ixladex.peccancy.ui.PeccancyListActivity;
import com.tencent.ixladex.peccancy.ui.TrafficDepartmentActivity;

import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;

import host.server.BackendServer;

import ixladex.vehicle_add_response_t;
import ixladex.violate_list_t;
import ixladex.violate_query_response_t;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Peccancy cars and their violations: a car is added once (a second time is refused), comes back
 * in the account's list split into plate area and number, and its violations are queried alone and
 * with all cars, and one car's query opens its list page, where a violation's detail shows the
 * small map of its place and opens its street view; a city that is not served answers with its
 * explanation; the traffic departments listed are those of the city the map names, nearest first.
 */
@RunWith(RobolectricTestRunner.class)
public class PeccancyCommandsTest {

    @Before
    public void setUp() {
        // The backend is started before the account is saved, so each command in a test has a
        // server to answer it.
        BackendServer.start();
        UserAccount account = new UserAccount();
        // System.nanoTime gives each setUp an account id different from the previous test's.
        account.setUserId(System.nanoTime());
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);
    }

    @Test
    public void addListAndQueryCar() {
        vehicle_add_response_t added = run(new AddPeccantCarCommand(car("京", "A12345", "北京市")));
        assertEquals(0, added.state);
        // The plate differs only in the case of its letter, and the test expects the add to be
        // refused with state -1.
        assertEquals(-1, ((vehicle_add_response_t) run(new AddPeccantCarCommand(car("京", "a12345", "北京市")))).state);

        // After the refused second add, the list must still hold exactly one car, with the area
        // and number kept apart.
        ArrayList<CarQueryInfo> cars = run(new GetAllPeccantCarCommand());
        assertEquals(1, cars.size());
        assertEquals(added.vehicle_id, cars.get(0).getCarId());
        assertEquals("京", cars.get(0).getPlateArea());
        assertEquals("A12345", cars.get(0).getPlateNumber());

        violate_query_response_t one = run(new QuerySinglePeccancyCommand(added.vehicle_id));
        assertEquals(0, one.state);
        // The test expects two violations for this car, with fines totalling 300.
        assertEquals(2, one.vio_infos.size());
        assertEquals(300, one.total_fine);

        // The batch query answers with one response per car, so one car gives exactly one entry.
        violate_list_t all = run(new QueryBatchPeccancyCommand());
        assertEquals(1, all.violate_query_responses.size());
        assertEquals(added.vehicle_id, all.violate_query_responses.get(0).vehicle_id);
    }

    @Test
    public void theCarsQueryOpensItsListWithThePartnerLinksAndAViolationsDetailWithItsMapAndStreetView() {
        CarQueryInfo info = car("京", "A12345", "北京市");
        // The id from the add response is stored on the car before it goes into the local
        // database, so the list page's intent carries an id the backend knows.
        info.setCarId(((vehicle_add_response_t) run(new AddPeccantCarCommand(info))).vehicle_id);
        PeccancyDBManager.getInstance().addCar(info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeccancyListActivity.class);
        intent.putExtra(PeccantConstant.ACTIVITY_JUMP_TYPE, PeccantConstant.ACTIVITY_COME_IN);
        intent.putExtra(PeccantConstant.CAR_INFO, info);
        PeccancyListActivity page = Robolectric.buildActivity(PeccancyListActivity.class, intent).setup().get();
        ListView list = (ListView) page.findViewById(R.id.peccancy_list);
        // The list fills asynchronously, so the test polls the row count until the adapter holds
        // rows.
        host.Host.await(0, () -> rows(list) > 0);
        assertEquals(2, rows(list));
        // getGlobalVisibleRect returns true only if some part of the list is on screen.
        assertTrue(list.getGlobalVisibleRect(new Rect()));
        assertTrue(page.findViewById(R.id.link_left).hasOnClickListeners());

        // the first violation's detail: the small map of its place comes, and its street view opens
        list.performItemClick(list.getChildAt(1), 1, 0);
        // Robolectric only records the intent the list page started, so the detail page is built
        // from that intent.
        PeccancyDetailActivity detail = Robolectric.buildActivity(PeccancyDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ImageView map = (ImageView) detail.findViewById(R.id.map_image);
        host.Host.await(0, () -> map.getDrawable() != null); // the loader fetches the picture on its own thread
        assertTrue(map.getDrawable() instanceof BitmapDrawable);
        // laid out in the page's scroll view at a size it shows at (not squeezed to nothing below the texts)
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getHeight() > 0);
        detail.findViewById(R.id.map_street_view).performClick();
        Intent street = shadowOf(detail).getNextStartedActivity();
        assertEquals(StreeViewActivity.class.getName(), street.getComponent().getClassName());
        // The street view intent carries its address in the url2 extra, which must name this pano.
        assertTrue(street.getStringExtra("url2").contains("pano=10011005120815101518400"));
    }

    @Test
    public void cityNotServedIsExplained() {
        vehicle_add_response_t added = run(new AddPeccantCarCommand(car("藏", "A00001", "拉萨市")));
        violate_query_response_t one = run(new QuerySinglePeccancyCommand(added.vehicle_id));
        // An unserved city gives a nonzero state, an explanation naming the city, and no
        // violations.
        assertFalse(one.state == 0);
        assertTrue(one.explain.contains("拉萨市"));
        assertTrue(one.vio_infos.isEmpty());
    }

    @Test
    public void theTrafficDepartmentsAreTheMapCitysNearestFirst() {
        // The map is opened and given a fix, then pumped for 1000 so that it names the city the
        // departments come from.
        host.Host.openMap();
        host.Host.fix(39.9087, 116.3975, 0, 0);
        host.Host.pump(1000);
        ArrayList<PeccancyInfo> peccancies = new ArrayList<PeccancyInfo>();
        peccancies.add(new PeccancyInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrafficDepartmentActivity.class);
        // A list holding one empty violation, with index 0, is what the page is opened with.
        intent.putExtra("peccant_list", peccancies);
        intent.putExtra("peccant_list_index", 0);
        TrafficDepartmentActivity page = Robolectric.buildActivity(TrafficDepartmentActivity.class, intent).setup().get();
        // The list view wraps its adapter for header rows, so the departments are read from the
        // wrapped adapter.
        ListAdapter departments = ((HeaderViewListAdapter) ((ListView) page.findViewById(R.id.dig_listView)).getAdapter()).getWrappedAdapter();
        assertEquals(2, departments.getCount());
        assertEquals("朝阳交通支队", ((LawStationLocInfo) departments.getItem(0)).getName());
        assertFalse(page.isFinishing());
    }

    /**
     * Counts data rows only; for example, a header and two violations give 2, and a list with no
     * adapter yet gives 0.
     */
    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Builds an unsaved car with the given plate and query city; the VIN and engine number are the
     * same for every car.
     */
    private static CarQueryInfo car(String area, String number, String city) {
        CarQueryInfo info = new CarQueryInfo();
        info.setPlateArea(area);
        info.setPlateNumber(number);
        info.setQueryCity(city);
        info.setVIN("123456");
        info.setEngineNumber("654321");
        return info;
    }
}
