/*
 * Runnable that moves the map toward a clicked marker. With center animation it only animates the
 * center to the marker. Otherwise it places the marker inside the stored visual area at scale
 * level 17 with scale factor 1.
 */
package com.tencent.ixladex.route.ui;

import com.tencent.ixladex.core.MapAnimation;
import com.tencent.ixladex.core.MapView;

class MarkAnimateInTask implements Runnable {
	final RouteMarkAnimation animation;
	final MapView view;
	
	MarkAnimateInTask(RouteMarkAnimation animation, MapView view) {
		this.animation = animation;
		this.view = view;
	}
	
	@Override
	public void run() {
		
		if (animation.useCenterAnimation) {
			view.controller.animateToCenter(animation.clickedPoint);
		} else {
			// Dividing the E6 integers by 1E6 gives decimal degrees, e.g. 116397000 becomes
			// 116.397.
			double lng = animation.clickedPoint.getLongitudeE6() / 1E6;
			double lat = animation.clickedPoint.getLatitudeE6() / 1E6;
			
			MapAnimation.getInstance().resetCenterForVisualArea(animation.centerX, animation.centerY, lng, lat,
					animation.visualWidth, animation.visualHeight, 17, 1D, view.controller, null);
		}
		
	}
}
