package com.tencent.ixladex.sns.view;

import android.view.View;

/**
 * Same load-more as scrolling to the end, but started by a tap.
 */
class ThanksLoadMoreClickListener implements View.OnClickListener {
  final ThanksFromOthersView owner;
  
  ThanksLoadMoreClickListener(ThanksFromOthersView paramThanksFromOthersView) {
    owner = paramThanksFromOthersView;
  }
  
  public void onClick(View paramView) {
    owner.controller.loadMore();
  }
}
