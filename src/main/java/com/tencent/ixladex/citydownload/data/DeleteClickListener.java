/*
 * A click on a manager-list row asks the activity to delete a city that has no children and resets
 * its state field to 0. Clicks on parent rows do nothing.
 */
package com.tencent.ixladex.citydownload.data;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	
	final OffMapManagerAdapter adapter;
	final CityData data;
	
	DeleteClickListener(OffMapManagerAdapter a, CityData d) {
		adapter = a;
		data = d;
	}

	@Override
	public void onClick(View v) {	
		if(!data.hasChild()){ 		
			adapter.activity.prepToDelete(data, false);
			data.state = 0;
		}
	}
}
