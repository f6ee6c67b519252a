/*
 * When run, shows the login view's progress dialog. The dialog is created on first use and reused
 * after that.
 */
package com.tencent.ixladex.sns.view;

class UserLoginShowDialogRunnable implements Runnable {
	final UserLoginView owner;

	UserLoginShowDialogRunnable(UserLoginView owner) {
		this.owner = owner;
	}

	public void run() {
        if(owner.progressDialog == null) {
        	owner.progressDialog = owner.createProgressDialog();
        }
        owner.progressDialog.show();
    }
}
