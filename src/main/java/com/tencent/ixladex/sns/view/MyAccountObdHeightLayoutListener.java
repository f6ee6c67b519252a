/*
 * Measures the instant-data container once after its first layout and stores that height as both
 * instantDataMinHeight and instantDataEndHeight. It then hides the container, so the container
 * must be laid out while visible before this runs.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.ixladex.sns.util.Log;

class MyAccountObdHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MyAccountMainView myAccountMainView;

	MyAccountObdHeightLayoutListener(MyAccountMainView myAccountMainView) {
		this.myAccountMainView = myAccountMainView;
	}

	@Override
	public void onGlobalLayout() {
		ViewTreeObserver vto = myAccountMainView.instantDataContainer.getViewTreeObserver();
		// Unregistering first means later layout passes, including the one that setting the view
		// to GONE brings, cannot overwrite the stored heights.
		vto.removeGlobalOnLayoutListener(this);

		myAccountMainView.instantDataMinHeight = myAccountMainView.instantDataContainer.getHeight();
		myAccountMainView.instantDataEndHeight = myAccountMainView.instantDataContainer.getHeight();
		Log.d("MyAccountMainView", "get mObdInstantaneousDemonstrationHeight="
			+ myAccountMainView.instantDataEndHeight);
		myAccountMainView.instantDataContainer.setVisibility(View.GONE);
	}
}
