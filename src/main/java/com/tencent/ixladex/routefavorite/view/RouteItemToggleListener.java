/*
 * Handles a click on a route row's toggle.
 */
package com.tencent.ixladex.routefavorite.view;

import android.view.View;

class RouteItemToggleListener implements View.OnClickListener {
  final RouteListAdapter adapter;
  
  final String routeKey;
  
  final PageSwapAnimation swapAnimation;
  
  RouteItemToggleListener(RouteListAdapter routeListAdapter, PageSwapAnimation pageSwapAnimation, String subId) {
    adapter = routeListAdapter;
    swapAnimation = pageSwapAnimation;
    routeKey = subId;
  }
  
  @Override
  public void onClick(View v) {
    v = (View)v.getTag();
    // If the tag holds a view, it becomes the adapter's current view and the page saves; otherwise
    // the row swaps right-to-left and its key leaves counts.
    if (v != null) {
      adapter.currentView = v;
      adapter.page.saveRouteModification();
      return;
    }
    swapAnimation.rightToLeft();
    adapter.counts.remove(routeKey);
  }
}
