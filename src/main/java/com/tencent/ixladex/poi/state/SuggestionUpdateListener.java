/*
 * Shows suggestions as they arrive. It fills the suggestion view, flips to the suggestion page and
 * returns focus to the search box.
 */
package com.tencent.ixladex.poi.state;

import android.text.TextUtils;

import com.tencent.ixladex.poi.suggestion.SuggestionData;
import com.tencent.ixladex.poi.suggestion.SuggestionManager.SuggestionListener;

/**
 *  键盘联想更新监听.
 */
class SuggestionUpdateListener implements SuggestionListener {
	
	final MapStateMyPoiSearch	outer;

	SuggestionUpdateListener(MapStateMyPoiSearch outer){
		this.outer = outer;
	}

	@Override
	public void updateView(SuggestionData suggestionData) {
		// Results that arrive after the box was emptied are dropped, so they cannot cover the
		// first page again.
		if (TextUtils.isEmpty(outer.searchTitleView.getText())) {
			return;
		}

		if (outer.suggestionView != null) {
			outer.suggestionView.updateView(suggestionData);
		}
		if (outer.viewFlipper != null) {
			outer.viewFlipper.setDisplayedChild(1);
		}
		if (outer.searchTitleView != null) {
			outer.searchTitleView.setRequestFocus();
		}
	}
	
}
