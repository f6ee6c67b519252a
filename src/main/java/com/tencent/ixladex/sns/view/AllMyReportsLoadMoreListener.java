/*
 * Asks the owning reports view's controller to load the next batch whenever the load-more view is
 * clicked.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

class AllMyReportsLoadMoreListener implements View.OnClickListener {
  final AllMyReportsView owner;
  
  AllMyReportsLoadMoreListener(AllMyReportsView allMyReportsView) {
    owner = allMyReportsView;
  }
  
  public void onClick(View v) {
    owner.controller.loadMore();
  }
}
