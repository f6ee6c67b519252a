/*
 * When a price field gains focus, hides the soft keyboard and shows the report view's price picker
 * in its footer. The picker starts from the field's text as split by splitPrice, and the footer's
 * click listener is cleared. Losing focus does nothing.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;
import android.widget.TextView;

class OilReportFocusListener implements View.OnFocusChangeListener{

	final OilReortView view;
	
	OilReportFocusListener(OilReortView view){
		this.view = view;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			view.activity.hideSoftKeyboard();
			View layout = view.pricePicker.createDialogView(view.activity, view.footerLayout, (TextView)v, view.splitPrice(((TextView)v).getText().toString()));
			view.footerLayout.addView(layout);
			view.footerLayout.setOnClickListener(null);
			view.footerLayout.setVisibility(View.VISIBLE);
		}
	}
}
