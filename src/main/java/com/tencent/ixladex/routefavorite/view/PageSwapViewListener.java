package com.tencent.ixladex.routefavorite.view;

import android.view.View;

class PageSwapViewListener implements PageSwapAnimation.OnPageSwapListener {
  final RouteListAdapter adapter;
  
  PageSwapViewListener(RouteListAdapter paramRouteListAdapter) {
    adapter = paramRouteListAdapter;
  }
  
  @Override
  public void onExchange(View paramView, int paramInt) {
    RouteItemHolder holder = (RouteItemHolder)paramView.getTag();
    if (paramInt == 1) {
      holder.headerLayout.setVisibility(View.GONE);
      holder.contentLayout.setVisibility(View.VISIBLE);
      return;
    }
    holder.headerLayout.setVisibility(View.VISIBLE);
    holder.contentLayout.setVisibility(View.GONE);
  }
  
  @Override
  public void onSwapEnd() {}
  
  @Override
  public void onSwapStart() {}
}
