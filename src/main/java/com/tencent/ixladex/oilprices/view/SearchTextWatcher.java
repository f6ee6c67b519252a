/*
 * Switches the search title between voice and text input as the query changes. An empty query
 * shows the voice control, while any text hides both the voice control and the scroll view.
 */
package com.tencent.ixladex.oilprices.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher{
	final SearchStationNearbyView view;
	SearchTextWatcher(SearchStationNearbyView view){
		this.view = view;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			if (view.searchTitle!=null) {
				view.searchTitle.showViewVoice();
			}
		}
		else {
			// When searchTitle is null both branches do nothing, so the scroll view stays as it is
			// too.
			if (view.searchTitle!=null) {
				view.hideScrollView();
				view.searchTitle.hideViewVoice();
			}
		}
	}
}
