/*
 * Drives the map UI under Robolectric from the subscriptions page to the city congestion list,
 * then stars a place and returns. Host.pump and Host.await let the main looper run between clicks,
 * and the waits look for views that exist only once data has arrived. The last checks read
 * LocationInfosDB, which must end up holding exactly the place that was starred.
 */
package com.tencent.ixladex.routefavorite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.routefavorite.data.LocationInfosDB;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * City congestion list: the subscription page's add button lists the city's hot places and its
 * districts' places, a star subscribes a place, and going back lists it among the subscriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class CityCongestionAddFavoriteStateTest {

    @Test
    public void aStarredPlaceOfTheCityListIsSubscribed() {
        MapActivity activity = Host.openMap().get();
        // The subscribe state is built over the current state; after back, the test expects to be
        // on this state again.
        activity.setState(new MapStateSubscribe(activity, activity.getState()));
        Host.pump(1000);
        // the page's header, with its add button, is on screen above the pages
        assertTrue(activity.findViewById(R.id.common_header_right_btn).getGlobalVisibleRect(new android.graphics.Rect()));
        activity.findViewById(R.id.poi_tab_sub).performClick();
        Host.pump(1000);
        activity.findViewById(R.id.common_header_right_btn).performClick();
        // The wait checks for a star view as well as the state, because the state can switch
        // before its rows are inflated.
        Host.await(50, () -> activity.getState() instanceof CityCongestionAddFavoriteState
                && activity.findViewById(R.id.idrive_child_state_star) != null);
        assertTrue(activity.getState() instanceof CityCongestionAddFavoriteState);
        // 切换城市 opens the city list, and choosing 上海 lists that city's places
        activity.findViewById(R.id.title_right_btn).performClick();
        ListView cities = (ListView) activity.findViewById(R.id.citylist);
        Host.await(50, () -> cities.getChildCount() >= 2);
        // Position 1 is the second city in the list, which the next wait expects to be 上海, since
        // its first place must read 外滩.
        cities.performItemClick(cities.getChildAt(1), 1, 1);
        Host.await(50, () -> activity.findViewById(R.id.idrive_child_danger_name) != null
                && "外滩".equals(((TextView) activity.findViewById(R.id.idrive_child_danger_name)).getText().toString()));
        TextView firstPlace = (TextView) activity.findViewById(R.id.idrive_child_danger_name);
        assertEquals("上海", ((TextView) activity.findViewById(R.id.title_middle_text)).getText().toString());
        assertEquals("外滩", firstPlace.getText().toString());

        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.addfavorite_citycongestion_explistview);
        List<View> stars = new ArrayList<View>();
        List<String> names = new ArrayList<String>();
        // Only the on-screen child rows are scanned; rows without a star, such as group headers,
        // are skipped, so stars and names stay index-aligned.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.idrive_child_state_star) != null) {
                stars.add(row.findViewById(R.id.idrive_child_state_star));
                names.add(((TextView) row.findViewById(R.id.idrive_child_danger_name)).getText().toString());
            }
        }
        // The message lists the collected names if there are too few starred rows.
        assertTrue("rows " + names, stars.size() > 2);
        stars.get(0).performClick();
        activity.findViewById(R.id.title_left_btn).performClick();
        // The save is awaited through the database rather than by a fixed pump, since it lands
        // after the back click.
        Host.await(50, () -> !LocationInfosDB.instance.queryAllLocations().isEmpty());

        assertTrue(activity.getState() instanceof MapStateSubscribe);
        assertEquals(1, LocationInfosDB.instance.queryAllLocations().size());
        // The one stored place must carry the name of the first starred row, the one that was
        // clicked.
        assertEquals(names.get(0), LocationInfosDB.instance.queryAllLocations().get(0).name);
    }
}
