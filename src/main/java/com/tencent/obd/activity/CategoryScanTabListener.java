package com.tencent.obd.activity;

class CategoryScanTabListener implements CategoryScanDetailActivity.OnTabSelectedListener {

	final CategoryScanDetailActivity activity;
	
	CategoryScanTabListener(CategoryScanDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabSelected(int position) {
		// Forwards the tab position unchanged to selectTab.
		activity.selectTab(position);
	}
	
}
