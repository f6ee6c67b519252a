/*
 * A GL map overlay that draws the parking-spot icon at a geographic point and reacts to taps on
 * it. The constructor registers it for map range changes. Each change re-runs populate to rescale
 * the icon for the new zoom level and requests another frame. Drawing happens only in the
 * assistant pass, which converts the point to GL screen coordinates on every frame. setGeoPoint
 * and populate must both have run before any drawing or tap test, since these use parkPoint and
 * icon.
 */
package com.tencent.ixladex.park.ui;

import com.tencent.ixladex.R;
import android.graphics.Bitmap;
import android.os.Handler;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.basemap.MapRangeChangeListener;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.sns.util.MarkerScaleHelper;

import javax.microedition.khronos.opengles.GL10;

public class ParkPosOverlay extends GLIconItem implements MapRangeChangeListener, GLOverlay {
	private MapView mapView;
	private Bitmap icon;

	private GeoPoint parkPoint;
	private boolean visible = true;

	final Handler handler = new Handler();

	private DoublePoint tmpPoint = new DoublePoint();

	private int assistantWeight = 100;

	public ParkPosOverlay(MapView mapView) {
		if (mapView != null) {
			this.mapView = mapView;
			this.mapView.controller.addRangeChangeListener(this);
		}
	}

	public void setGeoPoint(GeoPoint geoPoint) {
		this.parkPoint = geoPoint;
	}

	@Override
	public void draw(GL10 gl) {

	}

	@Override
	public void drawAssistantOverlays(GL10 gl) {
		GLIcon2D glIcon2D = getGlIcon2D(gl, mapView, false);
		
		// GL_ONE as the source factor blends premultiplied-alpha icons; the standard alpha blend
		// is restored after drawing so later overlays are unaffected.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		
		
		DoublePoint tmpDoublePoint = new DoublePoint();
		// Both conversions write into the same scratch point, so after the second call glPoint is
		// that same object.
		DoublePoint glPoint = mapView.controller.geoToPixel(parkPoint, tmpDoublePoint);
		glPoint = mapView.controller.pixel2GlScreen(glPoint, tmpDoublePoint);

		// The y value is flipped because GL's origin is the bottom-left corner, while screen
		// pixels count from the top.
		gl.glTranslatef((float) glPoint.x, (float) (GLRenderUtil.SCREEN_HEIGHT - glPoint.y), 0.0f);

		glIcon2D.draw(gl);
		gl.glPopMatrix();
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public boolean onTap(float screenX, float screenY) {
		if (isHit(screenX, screenY)) {
			MapActivity mapActivity = (MapActivity) mapView.getContext();
			// Returning false leaves the tap unconsumed even on a hit, so other handlers still
			// receive it.
			mapView.controller.animateToCenter(parkPoint, new PopupPostRunnable(this, mapActivity));
		}
		return false;
	}

	private boolean isHit(float screenX, float screenY) {
		MapController mapViewControler = mapView.controller;
		DoublePoint pixelPoint = mapViewControler.pixel2GlScreen(mapViewControler.geoToPixel(parkPoint, tmpPoint), tmpPoint);
		// The hit box is a square reaching right and up from the anchor, sized by the larger icon
		// side but at least 40 pixels; a 30x50 icon gives a 50-pixel square.
		int tapRadius = Math.max(icon.getWidth(), icon.getHeight());
		tapRadius = Math.max(tapRadius, 40);
		return screenX >= pixelPoint.x && screenX <= (pixelPoint.x + tapRadius)
				&& screenY <= pixelPoint.y && screenY >= (pixelPoint.y - tapRadius);
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public void releaseData() {
	}

	@Override
	public void populate() {
		icon = MarkerScaleHelper.getInstance().getScaledMarkerIcon(mapView.getResources(),
				R.drawable.park_popup_bitmap_icon, MapActivity.getInstance().mapView.controller.getScaleLevel());
		String IconName = MarkerScaleHelper.getInstance().getId(
                R.drawable.park_popup_bitmap_icon, mapView.controller.getScaleLevel());
		setIcon(false, icon, IconName, 4);
		setIcon(true, icon, IconName, 4);
	}

	@Override
	public void clearFocus() {

	}

	@Override
	public int getDrawWeight() {
		return 0;
	}

	@Override
	public void setDrawWeight(int weight) {

	}

	@Override
	public int getDrawAssistantWeight() {
		return assistantWeight;
	}

	@Override
	public void setDrawAssistantWeight(int weight) {
		// Weights outside 0 to 100 inclusive are rejected.
		if (weight > 100 || weight < 0) {
			throw new IllegalArgumentException();
		} else {
			assistantWeight = weight;
		}
	}

	@Override
	public void onMapRangeChanged() {
		// 放大或者缩小后，重新设置车位图符大小
		populate();
		// 请求下一帧画图
		mapView.controller.controlThread.requestRender();

	}
}
