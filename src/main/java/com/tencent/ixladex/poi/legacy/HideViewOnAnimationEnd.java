/*
 * Animation listener that sets the given view to GONE when the animation ends, so the view stays
 * hidden after it has animated out.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.ixladex.common.view.SimpleAnimationListener;

class HideViewOnAnimationEnd extends SimpleAnimationListener {
	final MapStatePoiList list ;
	final View view ;
	HideViewOnAnimationEnd(MapStatePoiList list, View view) {
		this.list = list ;
		this.view = view ;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}
}
