/*
 * Routes a click on any view it is attached to into the route info activity's onBackKey handling.
 */
package com.tencent.ixladex.navigation.ui;

import android.view.View;

class BackKeyClickListener implements View.OnClickListener {
    final RouteInfoActivity activity;

    BackKeyClickListener(RouteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackKey();
    }
}
