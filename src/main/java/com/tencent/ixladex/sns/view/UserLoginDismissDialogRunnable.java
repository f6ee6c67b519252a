/*
 * When run, dismisses the login view's progress dialog, or does nothing if it was never created.
 */
package com.tencent.ixladex.sns.view;

class UserLoginDismissDialogRunnable implements Runnable {
	final UserLoginView owner;

	UserLoginDismissDialogRunnable(UserLoginView owner) {
		this.owner = owner;
	}

	public void run() {
		if(owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
	}
}
