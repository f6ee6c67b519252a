/*
 * Flips a route row between its header and content layouts when a swap animation reports an
 * exchange, using the RouteItemHolder stored as the row view's tag.
 */
package com.tencent.ixladex.routefavorite.view;

import android.view.View;

class PageSwapViewListener implements PageSwapAnimation.OnPageSwapListener {
  final RouteListAdapter adapter;
  
  PageSwapViewListener(RouteListAdapter routeListAdapter) {
    adapter = routeListAdapter;
  }
  
  @Override
  public void onExchange(View view, int direction) {
    RouteItemHolder holder = (RouteItemHolder)view.getTag();
    // Left-to-right shows the content; any other direction restores the header.
    if (direction == LEFTTORIGHT) {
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
