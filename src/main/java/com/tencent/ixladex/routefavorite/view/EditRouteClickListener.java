package com.tencent.ixladex.routefavorite.view;

import android.view.View;

import com.tencent.ixladex.routefavorite.data.RouteInfosDB;
import com.tencent.ixladex.routefavorite.ui.RouteFavoriteSetClockState;

/**
 * Same flow as ModifyAliasClickListener, except that alias switching is not turned on and no event
 * is tracked.
 */
class EditRouteClickListener implements View.OnClickListener {
  final RouteListAdapter adapter;
  
  EditRouteClickListener(RouteListAdapter paramRouteListAdapter) {
    adapter = paramRouteListAdapter;
  }
  
  @Override
  public void onClick(View paramView) {
    RouteFavoriteSetClockState localRouteFavoriteSetClockState = new RouteFavoriteSetClockState(adapter.page.mapActivity, adapter.page.state);
    RouteInfosDB.SubRouteInfo localSubRouteInfo = adapter.getRouteAt(((Integer)paramView.getTag()).intValue());
    // Page edits for the same sub_id replace the route's stored name and alarm values first.
    if (adapter.page.modSubId == localSubRouteInfo.sub_id) {
      localSubRouteInfo.sub.bak_name = adapter.page.modBakName;
      localSubRouteInfo.sub.alarm_day = adapter.page.modAlarmDay;
      localSubRouteInfo.sub.alarm_time = adapter.page.modAlarmTime;
    }
    localRouteFavoriteSetClockState.setRouteToMod(localSubRouteInfo);
    localRouteFavoriteSetClockState.setIsModify(true);
    adapter.page.mapActivity.setState(localRouteFavoriteSetClockState);
  }
}
