/*
 * Turns a search command's result into a map screen change. When the running map activity, the
 * result and its place list are all present and the list is non-empty, it swaps in a place-list
 * state built on the current state. An empty list shows a toast instead, and any missing piece
 * does nothing.
 */
package com.tencent.ixladex.poi.state;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.taf.SearchCommandListener;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.sns.util.ToastHelper;

class PoiStateSearchListener implements SearchCommandListener {
  final CityItemClickListener clickListener;

  PoiStateSearchListener(CityItemClickListener cityitemclicklistener) {
    clickListener = cityitemclicklistener;
  }

  @Override
  public void updateData(SearchData searchdata) {
    MapActivity mapactivity = MapActivity.getInstance();
    if (mapactivity != null && searchdata != null && searchdata.getPoiInfos() != null) {
      if (searchdata.getPoiInfos().size() > 0) {
        MapStatePoiList mapstatelist = new MapStatePoiList(mapactivity, mapactivity.getState(),
                null, false);
        // Copies the searchFromState value from the click listener's list onto the new list state
        // before that state becomes current.
        mapstatelist.setSearchFromState(clickListener.list.searchFromState);
        mapactivity.setState(mapstatelist);
      } else {
        ToastHelper.showCustomToast(mapactivity, "无结果");
      }
    }
  }

}
