package com.tencent.ixladex.routefavorite.view;

import android.view.View;

class RemoveSubscribeClickListener implements View.OnClickListener {
  final RouteListAdapter adapter;
  
  RemoveSubscribeClickListener(RouteListAdapter paramRouteListAdapter) {
    adapter = paramRouteListAdapter;
  }
  
  @Override
  public void onClick(View paramView) {
    // The view's tag must be a Long id; it is passed with the page to access$4300.
    SubscribeRoutePage.access$4300(adapter.page, ((Long)paramView.getTag()).longValue());
  }
}
