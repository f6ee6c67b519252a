/*
 * Pairs a subscription result with its row's view holder, tied to the owning page.
 */
package com.tencent.ixladex.routefavorite.view;

import ixladex.sub_res_info_t;

class RouteSubscribeInfo {
  final SubscribeRoutePage page;
  
  public sub_res_info_t subRes;
  
  public RouteItemHolder viewHolder;
  
  RouteSubscribeInfo(SubscribeRoutePage subscribeRoutePage) {
    page = subscribeRoutePage;
  }
}
