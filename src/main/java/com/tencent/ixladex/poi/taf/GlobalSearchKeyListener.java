/*
 * When Back is pressed on the progress dialog, cancels the global search through its adapter. It
 * returns false, so the key is not consumed and the dialog's default handling still runs.
 */
package com.tencent.ixladex.poi.taf;

import android.content.DialogInterface;
import android.view.KeyEvent;

class GlobalSearchKeyListener implements DialogInterface.OnKeyListener{
	
	final GlobalSearchCommandAdapter adapter;
	
	GlobalSearchKeyListener(GlobalSearchCommandAdapter adapter) {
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
