/*
 * Forwards every click on its view to the subscribe screen's back-key handling, exactly as a
 * hardware back press would be handled.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MapStateSubscribe subscribe;

    BackClickListener(MapStateSubscribe subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public void onClick(View view) {
        subscribe.onBackKey();
    }
}
