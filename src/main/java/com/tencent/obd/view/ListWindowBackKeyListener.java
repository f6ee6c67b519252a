/*
 * On the back key, closes the list window and then calls backListener if one is set.
 */
package com.tencent.obd.view;

import android.view.KeyEvent;
import android.view.View;

class ListWindowBackKeyListener implements View.OnKeyListener {
	final ListWindow window;
	ListWindowBackKeyListener(ListWindow window) {
		this.window = window;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean ret = false;
		
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			window.dismissWindow();
			if(window.backListener != null) {
				window.backListener.onClick();
			}
			
			ret = true;
		}
			
		// Other keys return false, leaving them to the default key handling.
		return ret;
	}
}
