/*
 * A long press on a childless city asks the activity to delete it, calling prepToDelete with true.
 */
package com.tencent.ixladex.citydownload.data;

import android.view.View;

class DeleteLongClickListener implements View.OnLongClickListener{

	final OffMapManagerAdapter adapter;
	final CityData data;
	
	DeleteLongClickListener(OffMapManagerAdapter a, CityData d) {
		adapter = a;
		data = d;
	}
	
	@Override
	public boolean onLongClick(View v) {
		// For parent rows it returns false, so the long press is not consumed and other handling
		// may still act on it.
		if(!data.hasChild()){
			adapter.activity.prepToDelete(data, true);
			return true;
		}else
			return false;
	}
}
