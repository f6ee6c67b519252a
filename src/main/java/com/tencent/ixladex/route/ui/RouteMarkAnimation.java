/*
 * Runs the map motion when a route marker is tapped and reverses it later. executeAnimation saves
 * the current center, scale and scale level, converts the tapped point to screen coordinates,
 * chooses center-only animation at scale level 17 or more, and posts MarkAnimateInTask.
 * revertAnimation posts MarkAnimateOutTask, which reads the saved state. Both tasks read this
 * object's fields when they run, so the fields must be set before posting.
 */
package com.tencent.ixladex.route.ui;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapScreentTransform;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.navigation.ui.GLMarkPopupOverlay.MarkClickAnimationExecuter;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Pair;

import java.util.ArrayList;

/**
 * 点击marker后的动画特效
 */
final class RouteMarkAnimation implements MarkClickAnimationExecuter {

	final RouteMultyLineOverlay overlay;

	GeoPoint originalCenter;
	double originalScale;
	int scaleLevel;
	
	/**
	 * True from executeAnimation until the next revertAnimation; a revert with no prior click, or
	 * a second revert, does nothing.
	 */
	private boolean animating;
	boolean useCenterAnimation;
	DoublePoint clickedScreenPoint;
	GeoPoint clickedPoint;

	double centerX;
	double centerY;
	double visualWidth;
	double visualHeight;
	
	public RouteMarkAnimation(RouteMultyLineOverlay overlay) {
		this.overlay = overlay;
		this.useCenterAnimation = false;
		this.animating = false;
		
		// The visual area is the screen minus the title and bottom bars; its center is shifted
		// down by the title bar. Example: a 1080x1920 screen with bars of 150 and 120 gives
		// 1080x1650, centerX 540, centerY 825+150=975.
		visualWidth = GLRenderUtil.SCREEN_WIDTH;
		visualHeight = GLRenderUtil.SCREEN_HEIGHT
				- MapActivity.getInstance().getResources().getDimensionPixelSize(R.dimen.titite_bar_height)
				- MapActivity.getInstance().getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
		centerX = visualWidth / 2;
		centerY = visualHeight / 2 + MapActivity.getInstance().getResources().getDimensionPixelSize(R.dimen.titite_bar_height);
	}

	@Override
	public void executeAnimation(ArrayList<GLOverlayItem> mOverlayItems, int index, MapView mapView) {
		animating = true;
		// A new GeoPoint is built from the current center's coordinates and restored on revert.
		originalCenter = new GeoPoint(
				mapView.controller.getCenter().getLatitudeE6(), 
				mapView.controller.getCenter().getLongitudeE6());
		originalScale = mapView.controller.getGlScale();
		scaleLevel = mapView.controller.getScaleLevel();
		clickedPoint = mOverlayItems.get(index).getPoint();
		
		// 转换成屏幕坐标
		Pair<Double, Double> gsp = MapScreentTransform.lngLatToScreenPixelAfterOpenglXY(
				clickedPoint.getLongitudeE6() / 1E6,
				clickedPoint.getLatitudeE6()  / 1E6,
				originalCenter.getLongitudeE6() / 1E6,
				originalCenter.getLatitudeE6() / 1E6,
				scaleLevel,
				originalScale,
				mapView.controller.getSkewAngle(),
				mapView.controller.getRotateAngle());

		Log.d(RouteMultyLineOverlay.TAG, "gsp.first=" +  gsp.first + ", gsp.second=" + gsp.second);
		
		clickedScreenPoint = new DoublePoint(gsp.first, gsp.second);
		
		// At level 17 or more both tasks only move the center. Below it, the in task zooms to
		// level 17 and the out task restores the saved level and scale.
		if(scaleLevel >= 17) {
			useCenterAnimation = true;
		} else {
			useCenterAnimation = false;
		}
		
		mapView.controller.postAction(new MarkAnimateInTask(this, mapView));
	}

	@Override
	public void revertAnimation(MapView mapView) {
		if (!animating) {
			return;
		}
		animating = false;
		mapView.controller.postAction(new MarkAnimateOutTask(this, mapView));
	}

	/**
	 * Shrinks the visual area by twice the clicked point's larger offset from the center and keeps
	 * the aspect ratio. Example: area 1080x1650 centered at (540,975) with a click at (740,1000)
	 * gives dx 200 and dy 25, so width 1080-400=680 and height 1650*680/1080≈1038.9.
	 */
	final Pair<Double, Double> computeVisualArea() {

		double dx = Math.abs(centerX - clickedScreenPoint.x);
		double dy = Math.abs(centerY - clickedScreenPoint.y);

		double visualWidth;
		double visualHeight;
		// Ties use the vertical branch.
		if (dx > dy) {
			visualWidth = this.visualWidth - dx * 2;
			visualHeight = this.visualHeight * visualWidth / this.visualWidth;
		} else {
			visualHeight = this.visualHeight - dy * 2;
			visualWidth = this.visualWidth * visualHeight / this.visualHeight;
		}

		// A click near the edge can make a side zero or negative; both sides are clamped to at
		// least 5.
		if (visualWidth < 5) {
			visualWidth = 5;
		}
		if (visualHeight < 5) {
			visualHeight = 5;
		}

		return new Pair<Double, Double>(Double.valueOf(visualWidth), Double.valueOf(visualHeight));
	}
}
