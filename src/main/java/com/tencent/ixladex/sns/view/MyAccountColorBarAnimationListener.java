/*
 * Animation listener for the account color bar that only logs each progress ratio; it changes no
 * view or field.
 */
package com.tencent.ixladex.sns.view;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.obd.view.ColorRectBar.AnimationListener;

class MyAccountColorBarAnimationListener implements AnimationListener {
	final MyAccountMainView myAccountMainView;

	MyAccountColorBarAnimationListener(MyAccountMainView myAccountMainView) {
		this.myAccountMainView = myAccountMainView;
	}

	@Override
	public void onProgress(float ratio) {
		Log.d("MyAccountMainView", "ratio=" + ratio);
	}
}
