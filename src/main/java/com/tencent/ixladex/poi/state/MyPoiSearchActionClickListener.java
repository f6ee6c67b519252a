/*
 * Handles the quick category buttons of the search state. The start point is stored as the
 * selected place first, then the tapped view picks either nearby browsing or one of four category
 * searches, and the input method is hidden afterwards.
 */
package com.tencent.ixladex.poi.state;

import android.view.View;

import com.tencent.ixladex.R;

class MyPoiSearchActionClickListener implements View.OnClickListener {
	
	final MapStateMyPoiSearch	 outer;

	
	MyPoiSearchActionClickListener(MapStateMyPoiSearch outer){
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.selectedPoi = outer.getStartPoi();
		switch (v.getId()) {
		case R.id.layout_traffic:
			outer.gotoNearby();
			break;
		case R.id.view_first:
			outer.searchGasStation();
			break;
		case R.id.view_second:
			outer.searchParking();
			break;
		case R.id.view_third:
			outer.searchToilet();
			break;
		case R.id.view_fourth:
			outer.searchFood();
			break;
		default:
			break;
		}
		if (outer.searchTitleView != null) {
			outer.searchTitleView.hideMethod();
		}
	}
	
}
