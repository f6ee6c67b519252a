/*
 * Loads the next page through the thanks view's controller each time the pull-to-refresh list
 * reports its last item as visible.
 */
package com.tencent.ixladex.sns.view;

import com.tencent.pulltorefresh.library.PullToRefreshBase;

class ThanksLastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
  final ThanksFromOthersView owner;
  
  ThanksLastItemVisibleListener(ThanksFromOthersView thanksFromOthersView) {
    owner = thanksFromOthersView;
  }
  
  public void onLastItemVisible() {
    owner.controller.loadMore();
  }
}
