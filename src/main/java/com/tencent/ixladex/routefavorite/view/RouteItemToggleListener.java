package com.tencent.ixladex.routefavorite.view;

import android.view.View;

class RouteItemToggleListener implements View.OnClickListener {
  final RouteListAdapter adapter;
  
  final String routeKey;
  
  final PageSwapAnimation swapAnimation;
  
  RouteItemToggleListener(RouteListAdapter paramRouteListAdapter, PageSwapAnimation paramPageSwapAnimation, String paramString) {
    adapter = paramRouteListAdapter;
    swapAnimation = paramPageSwapAnimation;
    routeKey = paramString;
  }
  
  @Override
  public void onClick(View paramView) {
    // A view in the tag means save the page's modification for it. Without a tag the row swaps
    // back and its counts entry is dropped.
    paramView = (View)paramView.getTag();
    if (paramView != null) {
      adapter.currentView = paramView;
      adapter.page.saveRouteModification();
      return;
    }
    swapAnimation.rightToLeft();
    adapter.counts.remove(routeKey);
  }
}
