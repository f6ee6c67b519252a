/*
 * Click handler that asks the nearby-station view's controller to load more results.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener{
	final SearchStationNearbyView view;
	LoadMoreClickListener(SearchStationNearbyView view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		view.controller.loadMore();
	}
}
