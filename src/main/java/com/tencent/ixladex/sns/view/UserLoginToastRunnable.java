/*
 * When run, shows a short custom toast with the text fixed at construction, using the login view's
 * context.
 */
package com.tencent.ixladex.sns.view;

import android.widget.Toast;

import com.tencent.ixladex.sns.util.ToastHelper;

class UserLoginToastRunnable implements Runnable {
	final UserLoginView owner;
	
	final String text;

	UserLoginToastRunnable(UserLoginView owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	public void run() {
		ToastHelper.showCustomToast(owner.getContext(), text, Toast.LENGTH_SHORT);
	}
}
