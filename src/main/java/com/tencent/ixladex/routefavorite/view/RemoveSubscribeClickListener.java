package com.tencent.ixladex.routefavorite.view;

import android.view.View;

class RemoveSubscribeClickListener implements View.OnClickListener {
  final RouteListAdapter adapter;
  
  RemoveSubscribeClickListener(RouteListAdapter routeListAdapter) {
    adapter = routeListAdapter;
  }
  
  @Override
  public void onClick(View v) {
    // The view's tag must be a Long id; the page asks to confirm deleting that subscription.
    adapter.page.confirmDeleteRoute(((Long)v.getTag()).longValue());
  }
}
