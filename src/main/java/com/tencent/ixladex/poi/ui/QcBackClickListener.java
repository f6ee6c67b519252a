/*
 * Maps a tap on the navigation bar's back button to the activity's onBackKey, so it behaves like
 * the Back key.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;

class QcBackClickListener implements View.OnClickListener {
	
	final PoiQcActivity activity;
	
	QcBackClickListener(PoiQcActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.onBackKey();
	}
}
