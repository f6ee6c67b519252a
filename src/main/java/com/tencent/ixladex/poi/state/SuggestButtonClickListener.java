/*
 * Handles a tap on a suggestion button. It notifies an optional callback, copies the button's tag
 * text into the search box, shows the input method and records which page the tap came from.
 */
package com.tencent.ixladex.poi.state;

import android.text.TextUtils;
import android.view.View;

class SuggestButtonClickListener implements View.OnClickListener {

	final MapStateMyPoiSearch	outer;

	SuggestButtonClickListener(MapStateMyPoiSearch outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		if(outer.clickSuggestButtonLisener != null){
			outer.clickSuggestButtonLisener.onClickSuggestButton();
		}
		
		outer.searchTitleView.setVisibility(View.VISIBLE);
		
		String text = (String) v.getTag();
		if (!TextUtils.isEmpty(text)) {
			outer.searchTitleView.setText(text);
		}
		if (outer.searchTitleView != null) {
			outer.searchTitleView.showMethod();
		}

		// A tap on page 0 is logged as value 1, and one on any other page as 2.
		if (outer.viewFlipper.getDisplayedChild() == 0) {
			outer.trackSearchValue(1);
		} else {
			outer.trackSearchValue(2);
		}
	}

}
