package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.view.View;

class ChartFinishClickListener implements View.OnClickListener {

    final ObdHistoryChartActivity activity;

    ChartFinishClickListener(ObdHistoryChartActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        // Only the title's share-parent view closes the chart. Other ids are ignored.
        switch (v.getId()) {
        case R.id.obd_history_share_parent:
        	activity.finish();
        	break;
        }
    }

}
