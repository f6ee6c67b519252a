/*
 * Hides mapUpdateIconView with GONE when run, which also drops its space from the layout.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

/**
 * 用来隐藏图标的Runnable
 *
 */
class MyAccountHideViewRunnable implements Runnable {
	final MyAccountMainView myAccountMainView;

	MyAccountHideViewRunnable(MyAccountMainView myAccountMainView) {
		this.myAccountMainView = myAccountMainView;
	}

	@Override
	public void run() {
		myAccountMainView.mapUpdateIconView.setVisibility(View.GONE);
	}
}
