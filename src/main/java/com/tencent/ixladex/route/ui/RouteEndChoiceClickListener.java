/*
 * Handles a tap in the confirm dialog's start or end choice list: it clears that side's
 * pending-selection flag, writes the choice into the shared search params, and rebuilds the dialog
 * views.
 */
package com.tencent.ixladex.route.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.route.data.RouteEndChoice;
import com.tencent.ixladex.route.data.RouteSearchParams;

/**
 * 选择起点|终点
 */
class RouteEndChoiceClickListener implements AdapterView.OnItemClickListener {

	final RouteEndConfirmDialog dialog;

	RouteEndChoiceClickListener(RouteEndConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RouteEndChoice p = (RouteEndChoice) parent.getAdapter().getItem(position);
		RouteSearchParams sp = RouteSearchParams.getInstance();
		// Side 0 is the start and side 1 the end; any other value changes nothing but still
		// rebuilds the views.
		if (dialog.choiceSide == 0) {
			dialog.needSelectFrom = false;
			// When the search result marked this side as a city, only the choice's name is stored
			// as the city; otherwise the whole choice becomes the confirmed point.
			if (dialog.searchResult.isFromWhereCity) {
				sp.setFromCity(p.name);
			} else {
				sp.changeFromInfo(RouteSearchParams.CONFIRM, p);
			}
		} else if (dialog.choiceSide == 1) {
			dialog.needSelectTo = false;
			if (dialog.searchResult.isToWhereCity) {
				sp.setToCity(p.name);
			} else {
				sp.changeToInfo(RouteSearchParams.CONFIRM, p);
			}
		}
		dialog.initViews();
	}

}
