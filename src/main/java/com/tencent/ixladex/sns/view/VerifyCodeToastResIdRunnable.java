/*
 * When run, shows a short custom toast with the text of a string resource. The owner's context is
 * cast to Activity, so it must be one.
 */
package com.tencent.ixladex.sns.view;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.ixladex.sns.util.ToastHelper;

class VerifyCodeToastResIdRunnable implements Runnable {
	final VerifyCodeView owner;

	final int resId;

	VerifyCodeToastResIdRunnable(VerifyCodeView owner, int resId) {
		this.owner = owner;
		this.resId = resId;
	}

	public void run() {
		ToastHelper.showCustomToast((Activity) owner.getContext(),
				owner.getContext().getString(resId), Toast.LENGTH_SHORT);
	}
}
