/*
 * Maps a click on one of the category tab views to its index and selects that tab.
 */
package com.tencent.obd.activity;

import android.view.View;

class CategoryScanClickListener implements View.OnClickListener {
	
	final CategoryScanDetailActivity activity;
	
	CategoryScanClickListener(CategoryScanDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Checks each tab up to categoryCount by identity; a view matching none of them does
		// nothing.
		for (int i = 0; i < CategoryScanDetailActivity.categoryCount; i++) {
			if (v == activity.tabViews[i]) {
				activity.selectTab(i);
			}
		}
		
	}
	
}
