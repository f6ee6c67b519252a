/*
 * When the subscribe pager finishes a scroll, this swaps the active page. With currentTab 0, the
 * point page stops snapping and refreshing while the route page loads data and starts refreshing;
 * any other tab does the reverse.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.util.Log;

class SubscribeScrollFinishListener implements ScrollPageView.OnScrollFinish {

  final MapStateSubscribe subscribeState;

  SubscribeScrollFinishListener(MapStateSubscribe subscribeState) {
    this.subscribeState = subscribeState;
  }

  @Override
  public void onScrollFinish() {
    Log.d("smart", "scroll finish");
    if (subscribeState.currentTab == 0)/* point */{
      subscribeState.pointPage.stopSnap();
      subscribeState.routePage.loadData();
      subscribeState.pointPage.stopRefresh();
      subscribeState.routePage.startRefresh();
    } else /* route */{
      subscribeState.routePage.stopSnap();
      subscribeState.pointPage.loadData();
      subscribeState.routePage.stopRefresh();
      subscribeState.pointPage.startRefresh();
    }
  }

}
