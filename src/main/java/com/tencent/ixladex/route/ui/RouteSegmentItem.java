/*
 * Segment marker that chooses its selected icon exactly when its route line is the line selected
 * in the owner's route overlay.
 */
package com.tencent.ixladex.route.ui;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.gl.model.GLIcon2D;

import javax.microedition.khronos.opengles.GL10;

class RouteSegmentItem extends GLOverlayItem {
	final RouteSegmentOverlay owner;

	public RouteSegmentItem(RouteSegmentOverlay owner, GeoPoint geoPoint, String title, String snippet, int index) {

		super(geoPoint, title, snippet, false);
		this.owner = owner;
		this.lineIndex = index;
	}

	@Override
	public GLIcon2D getGlIcon2D(GL10 gl, MapView mapView, boolean isClickMark) {
		// The passed isClickMark flag is ignored, so the icon follows route selection rather than
		// taps.
		return super.getGlIcon2D(gl, mapView, owner.routeOverlay.getSelectedLine() == this.lineIndex);
	}

	private int lineIndex;
}
