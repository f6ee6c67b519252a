package com.tencent.ixladex.sns.view;

import android.view.View;

/**
 * Any click on the attached view asks the reports controller to load more.
 */
class AllMyReportsLoadMoreListener implements View.OnClickListener {
  final AllMyReportsView owner;
  
  AllMyReportsLoadMoreListener(AllMyReportsView paramAllMyReportsView) {
    owner = paramAllMyReportsView;
  }
  
  public void onClick(View paramView) {
    owner.controller.loadMore();
  }
}
