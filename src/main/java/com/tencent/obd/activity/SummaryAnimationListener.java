/*
 * Counts the cost and waste texts up in step with the pie animation: each progress callback shows
 * the record's totals scaled by the progress value.
 */
package com.tencent.obd.activity;

import android.widget.TextView;

import com.tencent.ixladex.sns.util.ObdUtil;
import com.tencent.ixladex.sns.util.PieChart;

class SummaryAnimationListener implements PieChart.AnimationListener {

    final ObdHistoryChartActivity activity;
    final TextView costView;
    final ObdHistoryChartActivity.Record record;
    final TextView wasteView;

    SummaryAnimationListener(ObdHistoryChartActivity activity, TextView costView,
			ObdHistoryChartActivity.Record record, TextView wasteView) {
		this.activity = activity;
		this.costView = costView;
		this.record = record;
		this.wasteView = wasteView;
	}

	@Override
	public void onProgress(float progress) {
		// Both totals scale linearly, so progress 0.5 with cost 200 and waste 40 shows 100 and 20.
		costView.setText(ObdUtil.numberObdFormat(record.totalMoneyCost * progress));
		wasteView.setText(ObdUtil.numberObdFormat(record.totalMoneyWaste * progress));
	}

}
