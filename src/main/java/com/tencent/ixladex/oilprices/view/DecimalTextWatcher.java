/*
 * Keeps typed prices to two decimal places and asks the report view to recheck whether submit is
 * allowed after every change. Text without a dot is capped at two characters.
 */
package com.tencent.ixladex.oilprices.view;

import android.text.Editable;
import android.text.TextWatcher;

class DecimalTextWatcher implements TextWatcher{
	final OilReortView view;
	
	DecimalTextWatcher(OilReortView view){
		this.view = view;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		view.isSubmitEnble();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		int parsIndex = text.indexOf(".");
		if (parsIndex < 0) {
			if (text.length() > 2) {
				// Only the third character is removed, so "123" becomes "12".
				s.delete(2, 3);
			}
		} else {
			if (text.length() - parsIndex - 1 > 2) {
				// For "1.234" the dot is at index 1 and three digits follow, so index 4 is cut,
				// giving "1.23".
				s.delete(parsIndex + 3, parsIndex + 4);
			}
		}
	}
}
