/*
 * Marks the FM saving step as done, closing the saving dialog only when saveFinished is already
 * set. savingDone is set whether or not the dialog was closed.
 */
package com.tencent.obd.view;

class FMDismissRunnable implements Runnable {
	final FMFrequencyModifyDialog dialog;
	FMDismissRunnable(FMFrequencyModifyDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		if(dialog.saveFinished) {
			dialog.savingDialog.dismiss();
		}
		
		dialog.savingDone = true;
	}
}
