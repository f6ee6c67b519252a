/*
 * On click, logs a statistics event, stores 100 under the route's key in the adapter's counts, and
 * runs the row's left-to-right swap animation.
 */
package com.tencent.ixladex.routefavorite.view;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class RouteSwapClickListener implements View.OnClickListener {
  final RouteListAdapter adapter;
  
  final String routeKey;
  
  final PageSwapAnimation swapAnimation;
  
  RouteSwapClickListener(RouteListAdapter routeListAdapter, String subId, PageSwapAnimation pageSwapAnimation) {
    adapter = routeListAdapter;
    routeKey = subId;
    swapAnimation = pageSwapAnimation;
  }
  
  @Override
  public void onClick(View v) {
    StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE_ROUTE_EDIT);
    // The toggle listener removes this entry when the row swaps back.
    adapter.counts.put(routeKey, 100);
    swapAnimation.leftToRight();
  }
}
