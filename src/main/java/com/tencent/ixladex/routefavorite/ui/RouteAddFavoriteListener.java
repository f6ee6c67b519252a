/*
 * Adapts RouteAddFavoriteStateListener callbacks to a RouteAddFavoriteState: a chosen POI goes to
 * updateData, and moving to the suggestion pane hides the header view.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

import com.tencent.ixladex.poi.data.Poi;

class RouteAddFavoriteListener implements RouteAddFavoriteStateListener {

  final RouteAddFavoriteState addState;

  RouteAddFavoriteListener(RouteAddFavoriteState addState) {
    this.addState = addState;
  }

  @Override
  public void updateView(Poi poi) {
    addState.updateData(poi);
  }

  @Override
  public void gotoSuggestionPane() {
    addState.headerView.setVisibility(View.GONE);
  }

}
