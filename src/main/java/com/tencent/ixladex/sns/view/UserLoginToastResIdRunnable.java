/*
 * When run, shows a short custom toast with the text of the given string resource, looked up
 * through the login view's context.
 */
package com.tencent.ixladex.sns.view;

import android.widget.Toast;

import com.tencent.ixladex.sns.util.ToastHelper;

class UserLoginToastResIdRunnable implements Runnable {
	final UserLoginView owner;
	
	final int resId;

	UserLoginToastResIdRunnable(UserLoginView owner, int resId) {
		this.owner = owner;
		this.resId = resId;
	}

	public void run() {
		ToastHelper.showCustomToast(owner.getContext(), owner.getContext().getString(resId),
				Toast.LENGTH_SHORT);
	}
}
