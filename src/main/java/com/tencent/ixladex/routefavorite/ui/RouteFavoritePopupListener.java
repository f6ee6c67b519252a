/*
 * Handles picks in the route-favorite popup menu, keyed by the string resource id of the item.
 * "Add place" switches MapActivity to a new RouteAddFavoriteState whose parent is the current
 * state. "Add route" builds a POI from the latest location result, sets the fast-entry type and
 * opens a point-selection state seeded with that POI. Nothing happens when no MapActivity instance
 * exists.
 */
package com.tencent.ixladex.routefavorite.ui;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QMapStateSelectPoint;
import com.tencent.ixladex.sns.view.ShowPopupWindow;
import com.tencent.ixladex.util.StringUtil;

class RouteFavoritePopupListener implements ShowPopupWindow.ShowPopupWindowListener {

  final RouteFavoriteActivity activity;
  RouteFavoritePopupListener(RouteFavoriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(Integer id) {
  MapActivity mapActivity = MapActivity.getInstance();
    switch (id.intValue()) {
    // 添加地点
    case R.string.add_place:
      if (mapActivity != null) {
        MapState nextState = new RouteAddFavoriteState(mapActivity, mapActivity.getState());
        mapActivity.setState(nextState);
      }
      break;
    // 添加路线
    case R.string.add_route:
      if (mapActivity != null) {
        LocationResult r = LocationHelper.getInstance().getLastestResult();
        // With no location result the POI stays empty but is still handed to the selection state.
        Poi poi = new Poi();
        if (r != null) {
          // An empty location name falls back to the current-place string.
          String name = StringUtil.isEmpty(r.locName) ? activity.mMapActivity.getString(R.string.cur_place) : r.locName;
          poi.name = name;
          poi.addr = r.locAddr;
          // Degrees are scaled by 1E6 and truncated to int, so a latitude of 31.5 becomes
          // 31500000.
          poi.point = new GeoPoint((int) (r.latitude * 1E6), (int) (r.longitude * 1E6));
        }
        // 设置地点添加点击方式
        QRouteFastEntryManager.entryType = 5;
        QMapStateSelectPoint nextState = null;
        
        nextState = QMapStateSelectPoint.createFromSetting(mapActivity);
        
        nextState.mAddPoint = true;
        nextState.init(poi, 1);
        mapActivity.setState(nextState);
      }
      break;
    }
  }

}
