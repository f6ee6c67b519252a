/*
 * Click handler that moves input focus to the EditText it was built with, whichever view was
 * clicked.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;
import android.widget.EditText;

class EditTextFocusClickListener implements View.OnClickListener{
	final OilReortView reportView;
	final EditText editText;

	EditTextFocusClickListener(OilReortView view,EditText text){
		this.reportView = view;
		this.editText = text;
	}
	
	@Override
	public void onClick(View v) {
		editText.requestFocus();
	}
}
