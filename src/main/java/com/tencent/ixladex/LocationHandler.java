/*
 * Runs the location controller's work on the handler's thread, chosen by message code: 1 applies a
 * fix, 2 and 5 set normal mode, 3 picks compass or follow mode from the map skew, and 4 moves the
 * marker one step of a smooth glide, re-posting itself every 50 ms until the step count reaches
 * zero.
 */
package com.tencent.ixladex;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 定位的handler
 * 
 */
class LocationHandler extends Handler {
	private WeakReference<LocationModeController> controllerRef;

	public LocationHandler(LocationModeController controller) {
		controllerRef = new WeakReference<LocationModeController>(controller);
	}

	@Override
	public void handleMessage(Message msg) {
		LocationModeController controller = controllerRef.get();
		if (controller != null) {
			switch (msg.what) {
			case 1: // 定位地图
				controller.handleLocationMessage(msg);
				break;

			case 2:
				controller.resetToNormalMode();
				break;

			case 3:
				// 角度校正
				MapActivity activity = controller.activityRef.get();
				// Skew above 1e-10 keeps compass mode; a flat map or a missing activity falls back
				// to follow mode.
				if (activity != null && activity.mapView.controller.getSkewAngle() > 1e-10) {
					controller.setLocationMode(LocationModeController.LOCATION_MODE_COMPASS);
				} else {
					controller.setLocationMode(LocationModeController.LOCATION_MODE_FOLLOW);
				}
				break;

			case 4: // 平滑
				synchronized (controller.lock) {
					if (controller.animSteps > 0) { // animation counter
						controller.animSteps--;
						controller.animTarget.latitude += controller.latStep;
						controller.animTarget.longitude += controller.lonStep;
						MapActivity activity2 = controller.activityRef.get();
						if (activity2 != null && !activity2.isFinishing()) {
							if (activity2.getLocationOverlay().updateLocation(controller.animTarget)) {
								controller.applyRotation();
							}
							if (controller.locationMode != LocationModeController.LOCATION_MODE_NORMAL) {
								// Detached while recentering because the controller treats every
								// center change as a pan and would reset to normal mode.
								activity2.mapView.controller.removeCenterChangeListener(controller);
								activity2.mapView.controller.setCenter((int) (controller.animTarget.latitude * 1E6),
										(int) (controller.animTarget.longitude * 1E6));
								activity2.mapView.controller.addCenterChangeListener(controller);
							}
						}
					}

					// With 20 steps at 50 ms each, a full glide takes about one second.
					if (controller.animSteps > 0) {
						sendEmptyMessageDelayed(4, 50);
					}
					break;
				}

			case 5:
				controller.setLocationMode(LocationModeController.LOCATION_MODE_NORMAL);
				break;

			case 6:
				MapActivity activity3 = controller.activityRef.get();
				if (activity3 == null || activity3.isFinishing()) {
					return;
				}
				break;
			}
		}
	}
}
