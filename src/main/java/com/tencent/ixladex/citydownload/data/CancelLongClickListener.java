/*
 * A long press on a download-list row cancels the city when the manager allows it. It calls
 * prepToCancel with true instead of false and leaves the state field unchanged.
 */
package com.tencent.ixladex.citydownload.data;

import android.view.View;

class CancelLongClickListener implements View.OnLongClickListener{

	final OffMapDownloadAdapter adapter;
	final CityData data;
	
	CancelLongClickListener(OffMapDownloadAdapter a, CityData d) {
		adapter = a;
		data = d;
	}
	
	@Override
	public boolean onLongClick(View v) {
		CityDataManager manager = CityDataManager.getInstance();
			if(manager.isAllowBeCancelled(data)) {
				adapter.activity.prepToCancel(data, true);
			}
		// Returning true consumes the long press even when cancelling was refused, so no ordinary
		// click follows it.
		return true;
	}
}
