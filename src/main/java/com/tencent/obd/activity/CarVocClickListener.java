/*
 * Finishes the VOC activity when its back view is clicked; clicks on other views are ignored.
 */
package com.tencent.obd.activity;

import android.view.View;

class CarVocClickListener implements View.OnClickListener {

	final CarVocActivity activity;
	
	CarVocClickListener(CarVocActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (v == activity.backView) {				
			activity.finish();
		}
	}
	
	
}
