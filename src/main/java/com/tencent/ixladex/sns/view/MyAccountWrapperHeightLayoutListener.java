/*
 * Records the height of instantDataLayout after its first layout as instantDataStartHeight, then
 * hides the layout.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.ixladex.sns.util.Log;

class MyAccountWrapperHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MyAccountMainView myAccountMainView;

	MyAccountWrapperHeightLayoutListener(MyAccountMainView myAccountMainView) {
		this.myAccountMainView = myAccountMainView;
	}

	@Override
	public void onGlobalLayout() {
		ViewTreeObserver vto = myAccountMainView.instantDataLayout.getViewTreeObserver();
		// The listener is removed before measuring so it runs once; otherwise the GONE set below
		// would bring a later pass that overwrites the stored height.
		vto.removeGlobalOnLayoutListener(this);

		myAccountMainView.instantDataStartHeight = myAccountMainView.instantDataLayout.getHeight();
		Log.d("MyAccountMainView", "get mObdInstantaneousDemonstrationWraperMaxHeight="
			+ myAccountMainView.instantDataStartHeight);
		myAccountMainView.instantDataLayout.setVisibility(View.GONE);
	}
}
