/*
 * Logs a statistics event, then switches the map activity into the clock-setting state in modify
 * mode with the alias flag set, for the route at the row whose position is the view's Integer tag.
 */
package com.tencent.ixladex.routefavorite.view;

import android.view.View;

import com.tencent.ixladex.routefavorite.data.RouteInfosDB;
import com.tencent.ixladex.routefavorite.ui.RouteFavoriteSetClockState;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ModifyAliasClickListener implements View.OnClickListener {
  final RouteListAdapter adapter;
  
  ModifyAliasClickListener(RouteListAdapter routeListAdapter) {
    adapter = routeListAdapter;
  }
  
  @Override
  public void onClick(View v) {
    StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE_ROUTE_EDIT_NAME);
    RouteFavoriteSetClockState setClockState = new RouteFavoriteSetClockState(adapter.page.mapActivity, adapter.page.state);
    RouteInfosDB.SubRouteInfo route = adapter.getRouteAt(((Integer)v.getTag()).intValue());
    // Pending edits the page holds for this sub_id replace the route's name and alarm values
    // before the route is handed over.
    if (adapter.page.modSubId == route.sub_id) {
      route.sub.bak_name = adapter.page.modBakName;
      route.sub.alarm_day = adapter.page.modAlarmDay;
      route.sub.alarm_time = adapter.page.modAlarmTime;
    }
    setClockState.setRouteToMod(route);
    setClockState.setIsModify(true);
    setClockState.setIsSwitchAlias(true);
    adapter.page.mapActivity.setState(setClockState);
  }
}
