/*
 * When run, shows a short custom toast with the given text, using the verify-code view's context
 * cast to Activity.
 */
package com.tencent.ixladex.sns.view;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.ixladex.sns.util.ToastHelper;

class VerifyCodeToastRunnable implements Runnable {
	final VerifyCodeView owner;
	
	final String text;

	VerifyCodeToastRunnable(VerifyCodeView owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	public void run() {
		ToastHelper.showCustomToast((Activity) owner.getContext(),
				text, Toast.LENGTH_SHORT);
	}
}
