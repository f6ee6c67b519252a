/*
 * Handles the search bar's back, search, clear and voice buttons after storing the start point as
 * the selected place.
 */
package com.tencent.ixladex.poi.state;

import android.view.View;

import com.tencent.ixladex.R;

class MyPoiSearchBarClickListener implements View.OnClickListener {

	final MapStateMyPoiSearch outer;

	MyPoiSearchBarClickListener(MapStateMyPoiSearch outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.selectedPoi = outer.getStartPoi();
		switch (v.getId()) {
		case R.id.title_back_view:
			outer.onBackKey();
			break;
		case R.id.view_search:
			outer.submitSearchText();
			break;
		case R.id.route_delete:
			outer.searchTitleView.setText("");
			outer.resetFlipper();
			break;
		case R.id.voice_layout:
			outer.startVoiceSearch();
			break;
		}

		// The input method stays up after clearing, so the user can type again at once.
		if (outer.searchTitleView != null && v.getId() != R.id.route_delete) {
			outer.searchTitleView.hideMethod();
		}
	}

}
