/*
 * On click, runs the tip dialog's okListener if one is set, then closes the popup window. The
 * callback therefore runs while the popup is still showing.
 */
package com.tencent.obd.view;

import android.view.View;

class TirePressureTipClickListener implements View.OnClickListener {
	final TirePressureTipDialog dialog;
	TirePressureTipClickListener(TirePressureTipDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(dialog.okListener != null) {
			dialog.okListener.onClick();
		}
		
		dialog.dismissPopupWindow();
		
	}
}
