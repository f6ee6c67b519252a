package com.tencent.obd.activity;

class CategoryScanTabListener implements CategoryScanDetailActivity.OnTabSelectedListener {

	final CategoryScanDetailActivity activity;
	
	CategoryScanTabListener(CategoryScanDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabSelected(int position) {
		// selectTab has restyled the tabs; this shows the chosen tab's list.
		activity.showTabContent(position);
	}
	
}
