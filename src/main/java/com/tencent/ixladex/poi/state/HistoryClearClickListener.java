/*
 * Carries out the confirmed clearing of search history. Only the dialog's positive button clears
 * the stored history, refreshes the history list and separator line, and then closes the confirm
 * dialog.
 */
package com.tencent.ixladex.poi.state;

import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.data.SearchHistory;

/**
 * 执行清除历史任务.
 */
class HistoryClearClickListener implements View.OnClickListener {
	
	final MapStateMyPoiSearch	 outer;

	
	HistoryClearClickListener(MapStateMyPoiSearch outer){
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.positive:
			SearchHistory.getInstance().clear(outer.mMapActivity);
			outer.historyView.updateView();
			outer.updateSeparatorLine();
			outer.dismissConfirmDialog();
			break;
		}
	}
	
}
