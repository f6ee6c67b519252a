/*
 * Progress callback for the colour bar animation started by InstantViewHelper; each progress value
 * is only written to the debug log.
 */
package com.tencent.obd.view.fullscreen;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.obd.view.ColorRectBar.AnimationListener;

class RatioAnimationListener implements AnimationListener {

	final InstantViewHelper helper;
	
	RatioAnimationListener(InstantViewHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void onProgress(float progress) {
		Log.d("InstantViewHelper", "ratio=" + progress);
	}
	
}
