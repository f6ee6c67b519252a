/*
 * Treats the back key as a confirm: it saves a price for the normalized oil type, closes the
 * window, then calls backListener if set.
 */
package com.tencent.obd.view;

import android.view.KeyEvent;
import android.view.View;

class ListWindowSelectKeyListener implements View.OnKeyListener {
	final ListWindow window;
	ListWindowSelectKeyListener(ListWindow window) {
		this.window = window;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean ret = false;
		
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// 保存当前的值
			if(window.dismissable) {
				// A dismissable window saves its current oilType. Otherwise the oil type is taken
				// from the adapter's selected row in dataList, so selectedIndex must be a valid
				// index.
				window.savePriceValue(window.normalizeOilType(window.oilType));
			} else {
				window.savePriceValue(window.normalizeOilType(window.dataList.get(window.adapter.selectedIndex)));
			}
			
			// 保存完毕后, 移除popupwindow
			window.dismissWindow();
			if(window.backListener != null) {
				window.backListener.onClick();
			}
			
			ret = true;
		}
			
		return ret;
	}
}
