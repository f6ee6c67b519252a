/*
 * Handles taps on the home and company shortcut buttons of the search state. When the search came
 * from route planning, a stored shortcut place is searched directly. Otherwise the start point is
 * checked, the matching entry handler runs and the input method is hidden.
 */
package com.tencent.ixladex.poi.state;

import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;

/**
 * 快速入口按钮被点击后的监听.
 */
class FastEntryButtonClickListener implements View.OnClickListener {
	
	final MapStateMyPoiSearch	outer;

	
	FastEntryButtonClickListener(MapStateMyPoiSearch outer){
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		if(outer.searchFrom == SearchFromState.TRAFFIC){
			// The home button reads shortcut slot 1, and any other button reads slot 2.
			QRouteFastEntryInfo info = QRouteFastEntryManager.getData(R.id.home == v.getId() ? 1 : 2);
			if (info != null && info.poi != null) {
				outer.searchPoi(info.poi);
				return;
			}
		}

		outer.selectedPoi = outer.getStartPoi();
		if (outer.checkEmptyPoi(outer.selectedPoi)) {
			return;
		}

		MapStatePoiList.sFrom = 0;
		switch (v.getId()) {
		case R.id.home:
			outer.handleEntryOne();
			break;
		case R.id.company:
			outer.handleEntryTwo();
			break;
		default:
			break;
		}

		if (outer.searchTitleView != null) {
			outer.searchTitleView.hideMethod();
		}
	}
	
}
