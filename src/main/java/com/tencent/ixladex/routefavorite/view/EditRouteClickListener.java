/*
 * Switches the map activity into the clock-setting state in modify mode for the route at the
 * clicked row, whose position comes from the view's Integer tag.
 */
package com.tencent.ixladex.routefavorite.view;

import android.view.View;

import com.tencent.ixladex.routefavorite.data.RouteInfosDB;
import com.tencent.ixladex.routefavorite.ui.RouteFavoriteSetClockState;

class EditRouteClickListener implements View.OnClickListener {
  final RouteListAdapter adapter;
  
  EditRouteClickListener(RouteListAdapter routeListAdapter) {
    adapter = routeListAdapter;
  }
  
  @Override
  public void onClick(View v) {
    RouteFavoriteSetClockState setClockState = new RouteFavoriteSetClockState(adapter.page.mapActivity, adapter.page.state);
    RouteInfosDB.SubRouteInfo route = adapter.getRouteAt(((Integer)v.getTag()).intValue());
    // Unsaved edits the page holds for this same sub_id override the stored name and alarm values,
    // so the editor starts from them.
    if (adapter.page.modSubId == route.sub_id) {
      route.sub.bak_name = adapter.page.modBakName;
      route.sub.alarm_day = adapter.page.modAlarmDay;
      route.sub.alarm_time = adapter.page.modAlarmTime;
    }
    setClockState.setRouteToMod(route);
    setClockState.setIsModify(true);
    adapter.page.mapActivity.setState(setClockState);
  }
}
