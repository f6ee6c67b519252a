/*
 * Returns false for every key, so all keys, including Back, keep the dialog's default handling.
 */
package com.tencent.ixladex.poi.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ProgressKeyListener implements DialogInterface.OnKeyListener {
	
	final PoiSearchHelper helper;
	
	ProgressKeyListener(PoiSearchHelper helper){
		this.helper = helper;
	}
	
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}
}
