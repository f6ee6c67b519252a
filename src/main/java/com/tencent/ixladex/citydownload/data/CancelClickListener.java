/*
 * When the manager allows the city to be cancelled, a click on a download-list row asks the
 * activity to cancel it, then resets the row's state field to 0.
 */
package com.tencent.ixladex.citydownload.data;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	final OffMapDownloadAdapter adapter;
	final CityData data;
	
	CancelClickListener(OffMapDownloadAdapter a, CityData d) {
		adapter = a;
		data = d;
	}

	@Override
	public void onClick(View v) {
		CityDataManager manager = CityDataManager.getInstance();
		if (manager.isAllowBeCancelled(data)) {
			adapter.activity.prepToCancel(data, false);
			// The reset happens only on the allowed path and only after prepToCancel has run. A
			// refused cancel leaves the state unchanged.
			data.state = 0;
		}
	}
}
