/*
 * A zoom control with zoom-in and zoom-out image buttons that drive the map of MapActivity's
 * current instance. Touch listeners on the buttons call handleZoomIn or handleZoomOut, which count
 * the action and notify the optional OnZoomClickListener. Unless that listener is set to take
 * over, they then zoom the map one step, or on long press animate it to the scale limit. A
 * scale-limit listener and the check runnables keep each button's enabled state and image in step
 * with the map. If no map view existed at construction, zoom calls only count the action.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.ixladex.basemap.MapScaleLimitReachListener;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.core.MercatorTransform;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Pair;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.DisplayUtil;

public class ZoomView extends RelativeLayout {

	final static String TAG = ZoomView.class.getSimpleName();

	ZoomView zoomView = null;

	long lastTouchTime = 0;

	/**
	 * Main-looper handler created in initViews; it stays null in edit mode.
	 */
	Handler mainHandler = null;

	boolean pendingZoom = false;

	/**
	 * Taken once from MapActivity.getInstance() at construction; it stays null if no instance
	 * existed then, and every map call checks for that.
	 */
	MapView mapView = null;

	int longPressLevel = 0;

	/**
	 * When true, a tap is only reported to zoomClickListener and the map is not zoomed here;
	 * longPressEnabled does the same for long presses.
	 */
	private boolean clickEnabled = false;

	private boolean longPressEnabled = false;

	long creationTime = System.currentTimeMillis();

	OnZoomClickListener zoomClickListener = null;

	private ImageView zoomInButton;
	private ImageView zoomOutButton;

	// 监听地图scalelevel是否到达了最大/最小；
	private MapScaleLimitReachListener scaleLimitListener = new ZoomScaleLimitListener(
			this);

	Runnable zoomInStateRunnable = new ZoomInAfterAnimRunnable(this);

	Runnable zoomOutStateRunnable = new ZoomOutAfterAnimRunnable(this);

	/**
	 * Passed unchanged to onZoomLongPressEnd.
	 */
	int zoomDirection = 0;

	long lastToastTime = 0;

	public ZoomView(Context context) {
		super(context);
		initViews(context);
	}

	public ZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Passing true hands tap or long-press zooming to the registered OnZoomClickListener, because
	 * handleZoomIn and handleZoomOut then skip their own map calls.
	 */
	public void setClickIsEnable(boolean enable, boolean longClickEnable) {
		clickEnabled = enable;
		longPressEnabled = longClickEnable;
	}

	/**
	 * Edit mode returns before anything is built, leaving the buttons, handler and mapView null.
	 */
	private void initViews(Context context) {
		if (isInEditMode()) {
			return;
		}

		zoomView = this;
		mainHandler = new Handler(context.getMainLooper());

		if(MapActivity.getInstance() != null){
			mapView = MapActivity.getInstance().mapView;
		}
		// Both buttons are 32 dp square with 7 dp margins; zoom-in sits at the top of the layout
		// and zoom-out at the bottom.
		int margin = 7;
		zoomInButton = new ImageView(context);
		zoomInButton.setImageResource(R.drawable.mm_action_home_bar_zoom_in_normal);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				DisplayUtil.dip2px(context, 32),
				DisplayUtil.dip2px(context, 32));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.leftMargin = DisplayUtil.dip2px(context, margin);
		layoutParams.rightMargin = DisplayUtil.dip2px(context, margin);
		layoutParams.topMargin = DisplayUtil.dip2px(context, margin);
		addView(zoomInButton, layoutParams);

		zoomOutButton = new ImageView(context);
		zoomOutButton.setImageResource(R.drawable.mm_action_home_bar_zoom_out_normal);
		layoutParams = new RelativeLayout.LayoutParams(
				DisplayUtil.dip2px(context, 32),
				DisplayUtil.dip2px(context, 32));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.leftMargin = DisplayUtil.dip2px(context, margin);
		layoutParams.rightMargin = DisplayUtil.dip2px(context, margin);
		layoutParams.bottomMargin = DisplayUtil.dip2px(context, margin);
		addView(zoomOutButton, layoutParams);

		setBackgroundResource(R.drawable.mm_action_home_bar_zoom_bg);

		zoomInButton.setOnTouchListener(new ZoomInTouchListener(this));
		zoomOutButton.setOnTouchListener(new ZoomOutTouchListener(this));

		// Registering the limit listener lets the map report back to this view when it reaches its
		// largest or smallest scale.
		if (mapView != null) {
			mapView.controller
					.addMapScaleLimitReachListener(scaleLimitListener);
		}

		// 设置一个touch的总监听
		setOnTouchListener(new ZoomTouchToastListener(this));
	}

	/**
	 * The action is counted before the mapView check, so it is recorded even when no map exists;
	 * the listener receives -1 for zooming out.
	 */
	final void handleZoomOut(final boolean byLongPress) {

		UserOpDataManager.accumulate("A_MAIN_ZOUT");

		if (null == mapView) {
			return;
		}

		// If the map cannot zoom out further, the zoom-out button is disabled and zoom-in is
		// enabled again.
		if (mapView.controller.canZoomOut()) {

			enableZoomOutButton();

			if (byLongPress) {

				if (zoomClickListener != null) {
					zoomClickListener.onZoomLongPressBegin(-1);
				}
				if (!longPressEnabled) {

					Pair curMapParams = new Pair(mapView.controller
							.getScaleLevel(), mapView.controller.getGlScale());

					Pair minParams = new Pair(
							MapController.MIN_SCALE_LEVEL, 1.0);

					double target = MercatorTransform.multipleOfTwoScaleLevels(
							curMapParams, minParams);

					// Duration is 24 per level left to go: 3 levels above the minimum gives 72,
					// while at the minimum it is 0, which is below 20 and becomes 24.
					int duration = (mapView.controller.getScaleLevel()
							- MapController.MIN_SCALE_LEVEL) * 24;
					if (duration < 20) {
						duration = 24;
					}

					mapView.controller.postZoomTo(target, duration,
							new ZoomOutEndRunnable(this));
				}
			} else {

				if (zoomClickListener != null) {
					zoomClickListener.onZoomClick(-1);
				}
				if (!clickEnabled) {

					mapView.controller.postZoomOut(new ZoomOutEndRunnableAlt(this));

				}
			}
		} else {

			disableZoomOutButton();
			enableZoomInButton();

		}

	}

	/**
	 * Works like handleZoomOut but aims at MAX_SCALE_LEVEL and reports zoomType 1.
	 */
	final void handleZoomIn(final boolean byLongPress) {

		UserOpDataManager.accumulate("A_MAIN_ZIN");

		if (null == mapView) {
			return;
		}

		if (mapView.controller.canZoomIn()) {

			enableZoomInButton();

			if (byLongPress) {

				if (zoomClickListener != null) {
					zoomClickListener.onZoomLongPressBegin(1);
				}
				if (!longPressEnabled) {

					Pair curMapParams = new Pair(mapView.controller
							.getScaleLevel(), mapView.controller.getGlScale());

					Pair maxParams = new Pair(
							MapController.MAX_SCALE_LEVEL, 1.0);

					double target = MercatorTransform.multipleOfTwoScaleLevels(
							curMapParams, maxParams);

					// For example, 5 levels below the maximum gives 120, and 0 levels gives 0,
					// which is raised to 24.
					int duration = (MapController.MAX_SCALE_LEVEL - mapView.controller
							.getScaleLevel()) * 24;
					if (duration < 24) {
						duration = 24;
					}

					mapView.controller.postZoomTo(target, duration,
							new ZoomInEndRunnable(this));
				}
			} else {

				if (zoomClickListener != null) {
					zoomClickListener.onZoomClick(1);
				}

				// Handling Zoom click.
				if (!clickEnabled) {
					mapView.controller.postZoomIn(new ZoomInEndRunnableAlt(this));
				}
			}
		} else {

			// At the maximum scale the zoom-in button is disabled and zoom-out is enabled again.
			disableZoomInButton();
			enableZoomOutButton();
		}
	}

	/**
	 * Reports the end of a long press with the stored zoomDirection; nothing here stops a running
	 * map animation.
	 */
	final void endZoomLongPress() {
		if (zoomClickListener != null) {
			zoomClickListener.onZoomLongPressEnd(zoomDirection);
		}
	}

	public void setZoomClickListener(OnZoomClickListener listener) {
		zoomClickListener = listener;
	}

	final void onZoomTouchStart() {
		Log.d(TAG, "onTouchStart");

		// A touch starts live traffic only when the setting is on and a map view exists.
		if (SettingActivity.isShowRealtimeTraffic && mapView != null) {
			mapView.controller.startTraffic();
		}
	}

	/**
	 * The check methods post their runnables to the map view, so the button update runs from its
	 * message queue; with no map view nothing is posted.
	 */
	final void checkZoomInState() {
		Log.d(TAG, "checkAndSetZoomInState");
		if (mapView != null) {
			mapView.post(new ZoomNormalBgRunnable(this));
		}
	}

	final void checkZoomOutState() {
		Log.d(TAG, "checkAndSetZoomOutState");
		if (mapView != null) {
			mapView.post(new ZoomNormalBgRunnableAlt(this));
		}
	}

	final void checkZoomViewState() {
		Log.d(TAG, "checkAndSetZoomViewState");
		if (mapView != null) {
			mapView.post(new ZoomStateRunnable(this));
		}
	}

	/**
	 * Disabling a button swaps in its disabled image, and the enable methods restore the normal
	 * one.
	 */
	final void disableZoomInButton() {
		zoomInButton.setEnabled(false);
		zoomInButton.setImageResource(R.drawable.mm_action_home_bar_zoom_in_disabled);
	}

	final void enableZoomInButton() {
		zoomInButton.setEnabled(true);
		zoomInButton.setImageResource(R.drawable.mm_action_home_bar_zoom_in_normal);
	}

	final void disableZoomOutButton() {
		zoomOutButton.setEnabled(false);
		zoomOutButton.setImageResource(R.drawable.mm_action_home_bar_zoom_out_disabled);
	}

	final void enableZoomOutButton() {
		zoomOutButton.setEnabled(true);
		zoomOutButton.setImageResource(R.drawable.mm_action_home_bar_zoom_out_normal);
	}

	/**
	 * In the calls made by this view, zoomType is 1 for zoom in and -1 for zoom out, and
	 * onZoomLongPressEnd receives zoomDirection.
	 */
	public interface OnZoomClickListener {
		public void onZoomClick(int zoomType);
		public void onZoomLongPressBegin(int zoomType);
		public void onZoomLongPressEnd(int zoomType);
	}
}
