/*
 * Turns text typed into the search box into suggestion requests. Emptying the box stops any
 * running suggestion search, shows the voice button and flips back to the first page. Other text
 * sends the trimmed keyword and the start point's city to the suggestion manager, whose results go
 * to the search state's suggestion listener.
 */
package com.tencent.ixladex.poi.state;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.ixladex.poi.search.SuggestionSearcher;
import com.tencent.ixladex.poi.suggestion.SuggestionManager;
import com.tencent.ixladex.poi.suggestion.SuggestionParam;

/**
 * 文本输入框监听，用于支持键入建议.
 */
class SearchTextWatcher implements TextWatcher {
	
	final MapStateMyPoiSearch	outer;

	SearchTextWatcher(MapStateMyPoiSearch outer){
		this.outer = outer;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			SuggestionSearcher.getInstance().stop();
			if (outer.searchTitleView != null) {
				outer.searchTitleView.showViewVoice();
			}
			if (outer.viewFlipper != null) {
				outer.viewFlipper.setDisplayedChild(0);
			}
			return;
		}

		String keyword = s.toString().trim();
		// Text made only of spaces is ignored, and the voice button and page stay as they were.
		if (TextUtils.isEmpty(keyword)) {
			return;
		}

		if (outer.searchTitleView != null) {
			outer.searchTitleView.hideViewVoice();
		}

		// A missing start point stops the request here, because the request's city comes from it.
		outer.selectedPoi = outer.getStartPoi();
		if (outer.checkEmptyPoi(outer.selectedPoi)) {
			return;
		}

		SuggestionParam param = new SuggestionParam();
		param.setCity(outer.selectedPoi.city);
		param.setKeyWord(keyword);

		SuggestionManager.getInstance().setParam(param);
		SuggestionManager.getInstance().setListener(outer.suggestionListener);
		SuggestionManager.getInstance().execute();
	}
	
}
