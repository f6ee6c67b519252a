/*
 * Cancels the navigation nearby search through its adapter when Back reaches the progress dialog.
 * It returns false so that the dialog's own key handling still runs.
 */
package com.tencent.ixladex.poi.taf;

import android.content.DialogInterface;
import android.view.KeyEvent;

class NavNearBySearchKeyListener implements DialogInterface.OnKeyListener{
	
	final NavNearBySearchCommandAdapter adapter;
	
	NavNearBySearchKeyListener(NavNearBySearchCommandAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			adapter.cancel();
		}
		return false;
	}
}
