/*
 * Routes clicks from an AppUpgradeDialog's buttons. The update button goes to the dialog's
 * listener as a positive click and the cancel button as a negative click. With no listener set,
 * either button just dismisses the dialog, and other views are ignored.
 */
package com.tencent.ixladex.upgrade;

import android.view.View;

class AppUpgradeDialogClickListener implements View.OnClickListener{
	final AppUpgradeDialog dialog;

	AppUpgradeDialogClickListener(AppUpgradeDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(v == dialog.updateButton) {
            if(dialog.listener != null) {
                dialog.listener.onClickPositiveBtn();
            }
            else {
                dialog.dismiss();
            }
        } 
		else if(v == dialog.cancelButton) {
            if(dialog.listener != null) {
                dialog.listener.onClickNegativeBtn();
            } 
            else {
                dialog.dismiss();
            }
        }
	}
}
