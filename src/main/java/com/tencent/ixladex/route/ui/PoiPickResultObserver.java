/*
 * Handles the result of picking a point on the map. On failure it hides the progress dialog and
 * shows a toast. On success it stores the picked place as the route's start or end, confirms the
 * ends and starts the route search again.
 */
package com.tencent.ixladex.route.ui;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.StringUtil;

class PoiPickResultObserver implements Observer {

    final RouteSearchHelper helper;

    /**
     * True writes the pick into the start of the route and false writes it into the end.
     */
    private boolean isFromSide = true;
    public PoiPickResultObserver(RouteSearchHelper helper, boolean isFromSide) {
        this.helper = helper;
        this.isFromSide = isFromSide;
    }

    @Override
    public void onResult(int result, final Object arg) {
        // Any non-zero result counts as a failure. The dismiss is posted through runOnUiThread,
        // while the toast is shown directly.
        if (result != 0) {
            helper.mContext.runOnUiThread(new DismissPoiPickDialogTask(PoiPickResultObserver.this));
            Utils.showToast(helper.mContext.getString(R.string.failed_pick_poi)
                + helper.mContext
                    .getString(R.string.from_by_click), helper.mContext);
        } else {
            Poi poi = (Poi)arg;
            // A blank name falls back to the point-on-map label and a blank address becomes an
            // empty string, so both are trimmed, non-null text before they go into the params.
            poi.name = (!StringUtil.isEmpty(poi.name)) ? poi.name.trim() :
                   helper.mContext.getString(R.string.from_by_click);

            if (isFromSide) {
                poi.addr = (!StringUtil.isEmpty(poi.addr)) ? poi.addr.trim() : "";
                RouteSearchParams.getInstance().changeFromInfo(
                        3, poi.name, poi.addr,"");
            } else {
                poi.addr = (!StringUtil.isEmpty(poi.addr)) ? poi.addr.trim() : "";
                RouteSearchParams.getInstance().changeToInfo(
                        3, poi.name, poi.addr,"");
            }
            // onRouteEndConfirmed runs before search(), after the params already hold the picked
            // place.
            helper.onRouteEndConfirmed();
            helper.search();
        }

    }

}
