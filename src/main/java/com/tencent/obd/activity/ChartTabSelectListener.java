/*
 * Handles a tab selection by logging the index, showing that tab's pager and then updating the nav
 * buttons for it, in that order.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.sns.util.Log;

class ChartTabSelectListener implements TabSelectListener {

    final ObdHistoryChartActivity activity;

    ChartTabSelectListener(ObdHistoryChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(int k) {
		Log.d(ObdHistoryChartActivity.TAG, "onTabSelected k=" + k);
		activity.showPager(k);
		activity.updateNavButtons(k);
	}

}
