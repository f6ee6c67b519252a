/*
 * Tells the login view's controller to cancel the login whenever the login dialog is cancelled,
 * for example with the back key.
 */
package com.tencent.ixladex.sns.view;

import android.content.DialogInterface;

class UserLoginCancelListener implements DialogInterface.OnCancelListener {
	final UserLoginView owner;

	UserLoginCancelListener(UserLoginView owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.controller.cancelLogin();
	}

}
