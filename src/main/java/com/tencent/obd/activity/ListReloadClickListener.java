package com.tencent.obd.activity;

import android.view.View;

class ListReloadClickListener implements View.OnClickListener {

    final ObdHistoryListActivity activity;

    ListReloadClickListener(ObdHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        // Every click calls showChartDialog. The clicked view is not checked.
        activity.showChartDialog();
    }

}
