/*
 * Draws the user's location marker on the GL map and keeps it in step with location fixes and
 * orientation-sensor readings. updateLocation creates or refreshes the single LocationOverlayItem,
 * decides whether the GPS heading is usable, refreshes any open bubble and requests a render.
 * onOrientationChanged supplies the heading only while GPS gives none. drawItem reads the shared
 * angle, hasDirection and orientationChanged fields to pick the direction or plain icon, moves to
 * the marker's GL position, optionally draws a compass, rotates, and draws running radius pulses
 * under the icon. Focus and clicks show a bubble through BubbleManager, filled by fillBubbleView
 * from the item's title and snippet.
 */
package com.tencent.ixladex.poi.legacy;

import com.tencent.ixladex.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.OrientationListener;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLItemizedOverlay;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.anim.GLAnim;
import com.tencent.ixladex.gl.anim.GLAnimAlpha;
import com.tencent.ixladex.gl.anim.GLAnimGroup;
import com.tencent.ixladex.gl.anim.GLAnimScale;
import com.tencent.ixladex.gl.anim.GLAnimSet;
import com.tencent.ixladex.gl.model.GLIcon3D;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.StreetViewPoi;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * 定位点Overlay
 */
public class GLLocationOverlay extends GLItemizedOverlay<GLOverlayItem> implements View.OnClickListener, OrientationListener {
	private static final String TAG = GLLocationOverlay.class.getSimpleName();

	/**
	 * 10 km/h converted to metres per second (10 * 1000 / 3600 ≈ 2.78); a fix at or above this
	 * speed lets its GPS direction set the angle.
	 */
	public static final float GPS_ANGLE_AVAILABLE_SPEED = 10 * 1000.0f / 3600;

	/** 是否可见 */
	private boolean enabled = true;

	/** 是否有方向图标(打开Gps并且速度大于10km/h) */
	private boolean hasDirection;
	/**
	 * 当前角度 Gps时: (正北为0, 顺时针方向) <br/>
	 * 传感器时：(手机上方向为手机坐标系上方向)
	 */
	private float angle;
	/**
	 * 方向是否改变(传感器)
	 */
	private boolean orientationChanged;

	/**
	 * The only item this overlay holds; it stays null until the first updateLocation, which is why
	 * populateItemList and most methods check it first.
	 */
	private LocationOverlayItem locationItem;

	/**
	 * Reused output buffers for coordinate conversion in drawItem and onOrientationChanged, so no
	 * point is allocated per frame or per sensor event.
	 */
	private DoublePoint screenPoint = new DoublePoint();
	private DoublePoint mapPoint = new DoublePoint();

	private View bubbleView;

	/**
	 * 定位的圆圈动画
	 */
	private ArrayList<GLAnim> radiusAnims;
	/**
	 * Built once in the constructor, while compassIcon is created lazily on first use in
	 * getCompassIcon.
	 */
	private GLIconItem radiusIcon;

	private GLIconItem compassIcon;

	public GLLocationOverlay(MapView mapView) {
		super(mapView);
		radiusAnims = new ArrayList<GLAnim>();
		radiusIcon = createRadiusIcon();

		setDrawAssistantWeight(90);
	}

	@Override
	protected ArrayList<GLOverlayItem> populateItemList() {
		ArrayList<GLOverlayItem> list = new ArrayList<GLOverlayItem>();
		// The list holds zero items before the first fix and exactly one afterwards.
		if(locationItem != null) {
			list.add(locationItem);
		}
		return list;
	}

	/**
	 * 获取位置点地理坐标
	 */
	public GeoPoint getLocationPoint() {
		return locationItem != null ? locationItem.getPoint() : null;
	}

	/**
	 * 获取定位点的速度
	 */
	public float getLocationSpeed() {
		return locationItem != null ? locationItem.speed : 0f;
	}

	public float getAccuracy() {
		return locationItem != null ? locationItem.accuracy : 0f;
	}

	@Override
	public void releaseData() {
	}

	public void setEnable(boolean enable) {
		enabled = enable;
		setVisible(enable);
	}

	/**
	 * 更新定位信息
	 * 
	 * @return 方向是否有变化
	 */
	public boolean updateLocation(LocationResult location) {
		boolean hasChange = false;
		// 如果定位层不可见，不作处理
		if(!enabled) {
			// A disabled overlay ignores fixes entirely, so the item, angle and flags keep their
			// previous values.
			return false;
		}

		 Log.d("gps", "updateLocation "+location.latitude+" "+location.longitude);
		float newAngle = -1;
		// The GPS heading is accepted only when status is 0, speed is at least the threshold and
		// direction is nonzero; e.g. speed 3 m/s with direction 90 gives newAngle 90, while 2 m/s
		// leaves newAngle at -1 and hasDirection false, handing the heading to the sensor path.
		if(location != null && location.status == 0 && location.speed >= GPS_ANGLE_AVAILABLE_SPEED && location.direction != 0.0) {
			// 设置为根据Gps转向
			hasDirection = true;
			newAngle = (float) location.direction;
		} else {
			hasDirection = false;
		}

		if(locationItem == null) {
			// The first fix creates the item and populate() rebuilds the item list through
			// populateItemList; later fixes update the same item in place without repopulating.
			locationItem = new LocationOverlayItem(location);
			populate();
		} else {
			locationItem.updateFromLocation(location);
		}

		refreshBubbleIfAny();

		// -1 marks "no usable heading"; otherwise the angle changes only on a jump above 10
		// degrees, e.g. angle 90 with newAngle 95 keeps 90 and returns false, newAngle 105 stores
		// 105 and returns true.
		if(newAngle != -1 && Math.abs(newAngle - angle) > 10) {
			angle = newAngle;
			hasChange = true;
		} else {
			hasChange = false;
		}

		// A render is requested for every accepted fix, even without an angle change, because the
		// position itself may have moved.
		mMapView.controller.controlThread.requestRender();

		return hasChange;
	}

	@Override
	public void onOrientationChanged(float x, float y, float z) {
		if(!enabled) {
			return;
		}
		// The sensor heading x is used only while no GPS heading is active, with the same 10
		// degree threshold as updateLocation.
		if(!hasDirection) {
			float tempAngle = x;
			if(Math.abs(tempAngle - this.angle) > 10) {
				// Nothing in this class resets this flag, so once the sensor has turned the
				// heading, drawItem keeps the direction icon.
				this.orientationChanged = true;
				this.angle = tempAngle;
				if(locationItem != null) {
					MapController ctrl = mMapView.controller;
					// The marker's geo point is converted to GL screen coordinates; a render is
					// requested only when it lies inside the screen, so turning the phone while
					// the marker is off screen costs no frame.
					DoublePoint point = ctrl.pixel2GlScreen(ctrl.geoToPixel(locationItem.getPoint(), mapPoint), mapPoint);
					if(point.x >= 0 && point.x <= GLRenderUtil.SCREEN_WIDTH && point.y >= 0 && point.y <= GLRenderUtil.SCREEN_HEIGHT) {
						mMapView.controller.controlThread.requestRender();
					}
				}
			}
		}
	}

	/**
	 * Does nothing, and so never runs endCallback, when there is no fix yet or the overlay is
	 * hidden.
	 */
	public void animateToLocation(Runnable endCallback) {
		if(locationItem != null) {
			if(isVisible()) {
				mMapView.controller.animateToLocationBounds(locationItem.getPoint(), endCallback);
			}
		}
	}

	/**
	 * 获取地图上方向
	 */
	public float getAngle() {
		return angle;
	}

	private GLIconItem getCompassIcon() {
		if(compassIcon == null) {
			compassIcon = new GLIconItem();
			
			BitmapDrawable bitmapDrawable = (BitmapDrawable) mMapView.getContext().getResources().getDrawable(R.drawable.gl_location_overlay_bitmap_drawable_icon);
			Bitmap bitmap = bitmapDrawable.getBitmap();
			
			compassIcon.setIcon(false, bitmap, "location_compass", 1);
		}
		return compassIcon;
	}

	/**
	 * The index is not used, since the overlay has at most one item.
	 */
	@Override
	protected void drawItem(int i, GL10 gl) {
		if(!enabled) {
			return;
		}
		if(locationItem == null) {
			return;
		}
		MapController ctrl = mMapView.controller;
		GLIcon3D icon;
		if(orientationChanged || hasDirection) {
			// 使用方向图标
			icon = locationItem.getGlIcon3D(gl, mMapView, true);
		} else {
			// 使用位置图标
			icon = locationItem.getGlIcon3D(gl, mMapView, false);

		}

		if(icon != null) {
			gl.glPushMatrix();

			// The marker's screen pixel is turned into GL units relative to the screen centre,
			// with y flipped because screen y grows downwards; a marker exactly at the centre
			// gives x0 = y0 = 0.
			ctrl.pixelToScreen(ctrl.geoToPixel(locationItem.getPoint(), screenPoint), screenPoint);
			double x0 = (screenPoint.x - GLRenderUtil.SCREEN_WIDTH2) * GLRenderUtil.PX * ctrl.getGlScale();
			double y0 = (GLRenderUtil.SCREEN_HEIGHT2 - screenPoint.y) * GLRenderUtil.PX * ctrl.getGlScale();

			gl.glTranslatef((float) x0, (float) y0, 0);

			// Premultiplied-alpha blending for these icons; the standard source-alpha blend is
			// restored after the pop so later overlays draw in the usual mode.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// The compass is drawn before the rotation, so it stays unrotated at the marker
			// position.
			if(MapActivity.getInstance() != null ? MapActivity.getInstance().isShowNorthArrowCompass : false){
				GLIcon3D compass = getCompassIcon().getGlIcon3D(gl, mMapView, false);
				compass.draw(gl);
			}
			if(orientationChanged || hasDirection) {
				// Rotating by angle about -z turns the icon clockwise, matching the north-is-0,
				// clockwise heading convention.
				gl.glRotatef(angle, 0, 0, -1);
			}
			// Pulses are drawn after the rotation and before the icon, so they appear beneath it.
			drawRadiusAnims(gl);
			icon.draw(gl);
			gl.glPopMatrix();
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	@Override
	public void focusOnItem(int i) {
		if(i < 0) {
			// A negative index means unfocus, and the bubble is removed even while the overlay is
			// disabled.
			BubbleManager.getInstance().removeBubble();
		} else {
			if(!enabled) {
				return;
			}
			if(locationItem == null) {
				return;
			}
			View bubble = fillBubbleView(true);
			bubble.findViewById(R.id.rightBtn);
			bubble.findViewById(R.id.mainView);
			// The bubble is lifted by half the height of whichever icon drawItem is currently
			// showing, using the same flag test.
			int bubbleOffset = (orientationChanged || hasDirection) ? locationItem.directionMarkHeight / 2 : locationItem.locationMarkHeight / 2;
			if(this.isVisible()) {
				IxlaDexLog.d(BubbleManager.TAG, "call showBubble in focusOnItem in GLLocationOverlay");
				// This overlay is passed as the click listener, so bubble button taps arrive in
				// onClick.
				BubbleManager.getInstance().showBubble(bubble, locationItem.getPoint(), bubbleOffset, this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(!enabled) {
			return;
		}
		if(locationItem == null) {
			return;
		}
		Poi poi = new Poi();

		poi.name = locationItem.getSnippet();
		poi.addr = locationItem.locAddr;

		poi.point = locationItem.getPoint();
		if(!StringUtil.isEmpty(locationItem.streetViewId)){
			poi.detail.streetViewInfo = new StreetViewPoi();
			poi.detail.streetViewInfo.svid = locationItem.streetViewId;
			poi.detail.streetViewInfo.src = "1";
		}

		int id = v.getId();
		// Only the right button acts: it sets the route search to start from the user's location
		// and reopens MapActivity with code 1; taps on the main view do nothing further.
		if(id != R.id.mainView && id == R.id.rightBtn) {
			// 去这里
			RouteSearchParams.getInstance().setFromMyLocationToAnywhere();
			mMapView.getContext().startActivity(MapActivity.getIntentToMe(1, mMapView.getContext()));
		}

	}

	public void refreshBubbleIfAny() {
		if(!enabled) {
			return;
		}
		// Only refreshes when this overlay owns the current bubble, refilling the cached view
		// (createNew false) so the visible bubble updates in place.
		if(enabled && BubbleManager.getInstance().getUser() == this) {
			fillBubbleView(false);
			BubbleManager.getInstance().refreshBubble();
		}
	}

	private GLIconItem createRadiusIcon() {
		GLIconItem icon = new GLIconItem();
		Context context = MapApplication.getContext();
		Resources res = context.getResources();
		Drawable d = res.getDrawable(R.drawable.gl_location_overlay_d_icon);

		BitmapDrawable bmpDrawable = (BitmapDrawable) d;
		Bitmap bitmap = bmpDrawable.getBitmap();
		icon.setIcon(false, bitmap, "location_radius_anim", 1);
		return icon;
	}

	/**
	 * Synchronized on the overlay, as drawRadiusAnims is, so an animation is never added while the
	 * render pass iterates the list.
	 */
	public synchronized void playLocationRadiusAnim() {
		GLAnim anim = createRadiusAnim();
		anim.start();
		radiusAnims.add(anim);
		requestRender();
	}

	private synchronized void drawRadiusAnims(GL10 gl) {
		boolean hasRun = false;
		// Each animation applies its transform inside its own push/pop, and the radius icon is
		// drawn only while that animation is still running.
		for(GLAnim anim : radiusAnims) {
			gl.glPushMatrix();
			anim.draw(gl);
			if(!anim.isFinished()) {
				hasRun = true;
				GLIcon3D radiusIcon3D = radiusIcon.getGlIcon3D(gl, mMapView, false);
				radiusIcon3D.draw(gl);
			}
			gl.glPopMatrix();
		}
		// Resets the current colour to opaque white before the marker icon and later overlays
		// draw.
		gl.glColor4f(1, 1, 1, 1);
		// Another frame is requested while any pulse runs; once all have finished, the whole list
		// is cleared at once, so finished pulses stay in the list until the last one ends.
		if(hasRun) {
			requestRender();
		} else {
			radiusAnims.clear();
		}
	}

	private GLAnim createRadiusAnim() {
		// Scale goes from 0.3 to 2 on both axes over 1000 ms, grouped with an alpha set of 0→1 in
		// 333 ms and 1→0 in 667 ms; the alpha steps add up to the same 1000 ms.
		GLAnimScale scale = new GLAnimScale(0.3f, 2, 0.3f, 2, 1000);
		GLAnimAlpha alpha1 = new GLAnimAlpha(0, 1, 333);
		GLAnimAlpha alpha2 = new GLAnimAlpha(1, 0, 667);
		GLAnimSet set = new GLAnimSet(alpha1, alpha2);
		GLAnimGroup group = new GLAnimGroup(scale, set);
		return group;
	}

	private View getBubbleView(boolean createNew) {
		// createNew forces a fresh inflation; otherwise the cached view is reused and only
		// inflated when none exists yet.
		if(createNew || bubbleView == null) {
			LayoutInflater inflater = LayoutInflater.from(mMapView.getContext());
			bubbleView = inflater.inflate(R.layout.gl_location_overlay_bubble_view_layout, null);
		}
		return bubbleView;
	}

	/**
	 * Requires locationItem to be non-null, which both callers check before calling.
	 */
	private View fillBubbleView(boolean createNew) {
		View view = getBubbleView(createNew);
		TextView titleView = (TextView) view.findViewById(R.id.titleTV);
		titleView.setText(locationItem.getTitle());
		TextView tipView = (TextView) view.findViewById(R.id.snippetTV);
		// GPS counts as open when the device has no GPS or it is switched on, so devices without
		// GPS never get the settings hint.
		boolean isGpsOpen = !SystemUtil.isGpsExist() || SystemUtil.isGpsOpen();
		if(!isGpsOpen) {
			// Gps未开启
			tipView.setText(R.string.setting_gps_wifi);
			tipView.setVisibility(View.VISIBLE);
		} else if(locationItem.status == 0 || StringUtil.isEmpty(locationItem.locName)) {
			tipView.setVisibility(View.GONE);
		} else {
			tipView.setVisibility(View.VISIBLE);
			String snippet = locationItem.getSnippet();
			if(StringUtil.isEmpty(snippet)) {
				tipView.setVisibility(View.GONE);
			} else {
				tipView.setText(snippet);
				tipView.setVisibility(View.VISIBLE);
			}
		}

		return view;
	}
}
