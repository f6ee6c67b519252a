/*
 * Click listener that has the MapStateSubscribe open its add page, whichever view was clicked.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

class SubscribeClickListener implements View.OnClickListener {

  final MapStateSubscribe subscribeState;

  SubscribeClickListener(MapStateSubscribe subscribeState) {
    this.subscribeState = subscribeState;
  }
  @Override
  public void onClick(View view) {
    subscribeState.openAddPage();
  }

}
