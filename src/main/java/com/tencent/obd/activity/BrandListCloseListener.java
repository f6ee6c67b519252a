/*
 * Closes the brand list when its close control is clicked, without setting any result.
 */
package com.tencent.obd.activity;

import android.view.View;

class BrandListCloseListener implements View.OnClickListener {

	final ShowObdBrandList activity;

	BrandListCloseListener(ShowObdBrandList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
