/*
 * Click handler that aborts a running route search by cancelling the position lookup, detaching
 * the helper's observer, stopping the route searcher and hiding the progress dialog.
 */
package com.tencent.ixladex.route.ui;

import android.view.View;

import com.tencent.ixladex.route.search.PositionSearcher;
import com.tencent.ixladex.route.search.RouteSearcher;

class CancelRouteSearchClickListener implements View.OnClickListener {

    final RouteSearchHelper helper;

    CancelRouteSearchClickListener(RouteSearchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        PositionSearcher.getInstance().cancel();
        // The observer is removed before stopSearch runs, so it is no longer registered while the
        // search stops.
        RouteSearcher.getInstance().unregisterObserver(helper.searchObserver);
        RouteSearcher.getInstance().stopSearch();
        helper.progressDialog.dismiss();
    }

}
