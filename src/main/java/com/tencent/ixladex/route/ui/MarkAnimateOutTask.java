/*
 * Runnable that reverses a marker click animation. With center animation it animates back to the
 * saved original center. Otherwise it keeps the clicked point at its saved screen position,
 * restores the saved scale level and scale, and uses a visual area that computeVisualArea narrows
 * by the point's offset from the view center.
 */
package com.tencent.ixladex.route.ui;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapAnimation;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Pair;

class MarkAnimateOutTask implements Runnable {
	final RouteMarkAnimation animation;
	final MapView view;
	
	MarkAnimateOutTask(RouteMarkAnimation animation, MapView view) {
		this.animation = animation;
		this.view = view;
	}
	
	@Override
	public void run() {
		
		if (animation.useCenterAnimation) {
			view.controller.animateToCenter(animation.originalCenter);
		} else {
			GeoPoint centerPoint = animation.clickedPoint;
			double lng = centerPoint.getLongitudeE6() / 1E6;
			double lat = centerPoint.getLatitudeE6() / 1E6;
			
			// The area shrinks by twice the click's larger offset from the visual center, keeps
			// its aspect ratio, and never drops below 5 on either side.
			Pair<Double, Double> visualArea = animation.computeVisualArea();
			
			Log.d(RouteMultyLineOverlay.TAG, "lastClickGlScreenPoint.x=" + animation.clickedScreenPoint.x 
					+ ", lastClickGlScreenPoint.y=" + animation.clickedScreenPoint.y);
			Log.d(RouteMultyLineOverlay.TAG, "visualWidth=" + visualArea.first
					+ ", visualHeight=" + visualArea.second);

			// The screen point is the one recorded at click time, so the marker returns to where
			// the user tapped it.
			MapAnimation.getInstance().resetCenterForVisualArea(
					animation.clickedScreenPoint.x, animation.clickedScreenPoint.y, lng, lat,
					visualArea.first, visualArea.second, animation.scaleLevel,
					animation.originalScale, view.controller, null, true, true);
		}
		
	}
}
