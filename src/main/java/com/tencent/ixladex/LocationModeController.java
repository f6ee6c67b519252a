/*
 * Keeps the user's location marker current and decides how the map follows it: normal, follow, or
 * compass, which also turns the map to the heading. Fixes from the location helper are queued to
 * the handler as code 1 and applied in handleLocationMessage, either by a jump or by a 20-step
 * glide driven by code 4. A map center change posts code 2 to drop back to normal mode, and 2D/3D
 * changes use codes 3 and 5. The glide fields are shared with the handler under lock.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.basemap.IMapDimensionalChangedListener;
import com.tencent.ixladex.basemap.MapCenterChangeListener;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.OrientationListener;
import com.tencent.ixladex.common.OrientationManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationHelper.LocationObserver;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.ui.MapStateGrade;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.park.bean.LocationInfo;
import com.tencent.ixladex.park.manager.ParkingJudgeManager;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.routefavorite.ui.RouteFavoriteState;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.SystemUtil;

import java.lang.ref.WeakReference;

class LocationModeController implements View.OnClickListener, IMapDimensionalChangedListener, MapCenterChangeListener, Observer,
		OrientationListener, LocationObserver {

	/**
	 * One controller per activity: getInstance replaces it whenever the held activity differs from
	 * the caller.
	 */
	private static LocationModeController instance;
	private static final String TAG = MapActivity.TAG;
	/**
	 * Set when a pan resets to normal mode; cleared on the next switch to follow mode.
	 */
	private boolean restorePending;

	/**
	 * 是否在车行跟踪模式
	 */
	boolean isTracking = false;

	/**
	 * 第一次进入是否自动定位中
	 */
	private boolean awaitingFirstFix = true;

	private boolean startupFlag = true;
	final static int LOCATION_MODE_NORMAL = 1;
	final static int LOCATION_MODE_FOLLOW = 2;
	final static int LOCATION_MODE_COMPASS = 3;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	private boolean initFlag = true;
	/**
	 * Lets the network-error toast show once per run of failures; a good fix in applyLocation or a
	 * pending locate in performLocation re-arms it.
	 */
	private boolean showErrorToast = true;
	int locationMode = LOCATION_MODE_NORMAL;

	// 定位消息的handler
	Handler handler = new LocationHandler(this);
	private boolean firstUpdate = true;
	/**
	 * The GPS-off prompt from the locate button is offered only on its first press.
	 */
	private boolean gpsCheckPending = true;
	/**
	 * Zero-length array used as the monitor for animTarget, latStep, lonStep and animSteps, which
	 * the handler's step code also touches.
	 */
	byte[] lock = new byte[0];
	WeakReference<MapActivity> activityRef;

	/**
	 * Reads preferences through the static sInstance, which must already be set; map listeners are
	 * added only when the map view exists.
	 */
	private LocationModeController(MapActivity activity) {
		this.activityRef = new WeakReference<MapActivity>(activity);
		prefs = MapActivity.sInstance.getPreferences(Context.MODE_PRIVATE);
		prefsEditor = MapActivity.sInstance.getPreferences(Context.MODE_PRIVATE).edit();
		if (activity.mapView != null) {
			activity.mapView.controller.addCenterChangeListener(this);
			activity.mapView.controller.addDimensionalChangedListener(this);
			setLocationMode(LOCATION_MODE_NORMAL);
		}
	}

	/**
	 * Builds a new controller on first use or when the caller is a different activity from the one
	 * held.
	 */
	public static LocationModeController getInstance(MapActivity activity) {
		if (instance == null)
			instance = new LocationModeController(activity);
		else if (instance != null && instance.activityRef.get() != activity) {
			instance = new LocationModeController(activity);
		}
		return instance;
	}

	public void startListening() {
		IxlaDexLog.d("gps", "startListenToLocationAndOrientation");
		LocationHelper.getInstance().requestListenGps(this);
		OrientationManager.getInstance().addOrientationListener(this);
	}

	public void stopListening() {
		LocationHelper.getInstance().removeListenGps(this);
		OrientationManager.getInstance().removeOrientationListener(this);
	}

	// 将定位消息放到消息队列里, 进行处理
	@Override
	public void onGetLocation(LocationResult lr) {
		Log.d(TAG, "onGetLocation");
		// A precise GPS fix is handed to the parking judgement.
		if (lr != null && lr.type == 1) {
			// Only fixes with accuracy under 20 reach the parking check; for example 15 passes and
			// 20 does not.
			if (lr.accuracy < 20) {
				LocationInfo info = new LocationInfo();
				info.setLongitude((float) lr.longitude);
				info.setLatitude((float) lr.latitude);
				info.setSpeed((float) lr.speed);
				ParkingJudgeManager.getInstance().isParkNearby(info, false, true);
			}
		}

		MapActivity activity = activityRef.get();
		if (activity != null && !activity.isFinishing()) {
			// Fixes are not queued while the current state is navigation, grading, route favorite
			// or navigation conclusion, nor when the result is null.
			if (!(activity.currentState instanceof MapStateNavigation) && !(activity.currentState instanceof MapStateGrade)
					&& !(activity.currentState instanceof RouteFavoriteState) && !(activity.currentState instanceof NavConclusionState) && lr != null) {
				handler.sendMessage(handler.obtainMessage(1, lr));
			}
		}
	}

	/**
	 * Applies a queued fix. In the empty state before the first jump it calls performLocation and
	 * pulses the radius a second later; otherwise a good, valid fix places the marker directly
	 * when none exists or glides it from its old spot.
	 */
	void handleLocationMessage(Message msg) {
		Log.d(TAG, "updateLoc");
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		LocationResult lr = (LocationResult) msg.obj;
		if (activity.tv_last_location != null)
			activity.tv_last_location.setText("loc:" + lr.longitude + ":" + lr.latitude);

		// awaitingFirstFix stays true until performLocation succeeds, so each later fix in the
		// empty state retries the jump.
		if (awaitingFirstFix && activity.currentState instanceof MapStateEmpty) {
			if (performLocation()) {
				awaitingFirstFix = false;
				handler.postDelayed(new RadiusAnimTask(this), 1000);
			}
		} else {
			if (lr != null && lr.status == 0) {
				activity.clearLocatingNotify(PromptType.LOCATION);
				Log.d(TAG, "location success in updateLoc");
				// Degrees become truncated microdegrees, e.g. 39.5 becomes 39500000.
				int lat = (int) (1E6 * lr.latitude);
				int lon = (int) (1E6 * lr.longitude);

				// IF the position is invalid (such as 0, 0), do not update location
				if (MapController.isValidPosition(new GeoPoint(lat, lon)) && MapActivity.sInstance != null
						&& MapActivity.sInstance.mapView != null && MapActivity.sInstance.mapView.controller != null) {
					GLLocationOverlay locationOverlay = activity.getLocationOverlay();

					// The first good fix while the map sits at the minimum scale zooms to the
					// default level; the stored isLocateFinished flag makes this happen once
					// across restarts.
					MapActivity.sInstance.locateFinished = prefs.getBoolean("isLocateFinished", false);
					if (!MapActivity.sInstance.locateFinished && MapController.MIN_SCALE_LEVEL == MapActivity.sInstance.mapView.controller.getScaleLevel()) {
						MapActivity.sInstance.locateFinished = true;
						MapActivity.sInstance.mapView.controller.setScaleLevel(MapController.DEFAULT_SACLE_LEVEL);
						prefs.edit().putBoolean("isLocateFinished", true).commit();
					}

					if (locationOverlay.getItem(0) == null) {
						if (locationOverlay.updateLocation(lr)) {
							applyRotation();
						}
					} else {
						// Pending steps are dropped before new ones are set, so only one chain of
						// code 4 messages runs.
						handler.removeMessages(4);
						synchronized (lock) {
							GeoPoint gpos = locationOverlay.getItem(0).getPoint();
							final double oldLat = ((double) gpos.getLatitudeE6()) / 1E6;
							final double oldLon = ((double) gpos.getLongitudeE6()) / 1E6;
							// Each of 20 steps covers a twentieth of the gap; e.g. from 39.0 to
							// 39.002 the latitude moves 0.0001 per step.
							latStep = (lr.latitude - oldLat) / 20.0;
							lonStep = (lr.longitude - oldLon) / 20.0;
							animSteps = 20;
							// animTarget starts at the old marker position, and each step adds the
							// deltas until it reaches the new fix.
							animTarget = (LocationResult) lr.clone();
							animTarget.latitude = oldLat;
							animTarget.longitude = oldLon;
						}
						handler.sendEmptyMessageDelayed(4, 50);
					}
				}

				// The saved map center is refreshed with this fix only when one was already
				// stored; -1 in either key means none.
				int savedLat = prefs.getInt("CENTER_LAT", -1);
				int savedLon = prefs.getInt("CENTER_LON", -1);
				if (savedLat != -1 && savedLon != -1) {
					prefsEditor.putInt("CENTER_LAT", lat);
					prefsEditor.putInt("CENTER_LON", lon);
					prefsEditor.commit();
				}
			} else {
				Log.d(TAG, "location failed in updateLoc");
			}

			// Errors toast once and then stay silent until showErrorToast is re-armed; the GPS
			// prompt is added only when the device has GPS and it is off.
			if (lr != null && lr.status != 0) { // location error
				if (showErrorToast) {
					ToastHelper.showCustomToast(activity, activity.getString(R.string.location_error_net));
					showErrorToast = false;
					// prompt to open gps if it's closed
					if (SystemUtil.isGpsExist() && !SystemUtil.isGpsOpen()) {
						showGpsSettingsPrompt();
					}
				}
			}
		}
		// Runs after both branches, including the first-fix path, so a good fix here clears the
		// locating prompt.
		if (lr != null && lr.status == 0) {
			activity.clearLocatingNotify(PromptType.LOCATION);
		}

		// 首次定位后请求禁行信息
		if (lr != null && firstUpdate) {
			this.firstUpdate = false;
			activity.fetchForbiddenRule();
		}
	}

	/**
	 * 直接更新定位图标
	 * 
	 * @return 定位结果有效并已更新时返回true
	 */
	private boolean applyLocation(LocationResult lr) {
		boolean ret = false;
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return false;
		}
		// Succeeds only for status 0 and a valid position; success re-arms the error toast.
		if (lr != null && lr.status == 0) {
			int lat = (int) (1E6 * lr.latitude);
			int lon = (int) (1E6 * lr.longitude);

			// IF the position is invalid (such as 0, 0), do not update location
			if (!MapController.isValidPosition(new GeoPoint(lat, lon))) {
				return false;
			}
			if (activity.getLocationOverlay().updateLocation(lr)) {
				applyRotation();
			}
			ret = true;
			showErrorToast = true;
		}
		return ret;
	}

	@Override
	public void onOrientationChanged(float azimuth, float pitch, float roll) {
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		activity.getLocationOverlay().onOrientationChanged(azimuth, pitch, roll);
		applyRotation();
	}

	/**
	 * Rotates the map to the marker heading only in compass mode, and skips while the map's
	 * control thread reports a pending action.
	 */
	final void applyRotation() {
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (locationMode == LOCATION_MODE_COMPASS && !activity.mapView.controller.controlThread.hasAction())
			activity.mapView.controller.postRotateByAnim(getRotationAngle());
	}

	/**
	 * isTracking is cleared first and set again only for follow and compass; each switch reports a
	 * start event for its mode to the usage statistics.
	 */
	void setLocationMode(int newMode) {
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		locationMode = newMode;
		isTracking = false;

		switch (newMode) {
		case LOCATION_MODE_NORMAL: // 普通模式
			UserOpDataManager.getInstance().handleStart("A_LOC_N_");
			break;
		case LOCATION_MODE_FOLLOW: // 锁车模式
			UserOpDataManager.getInstance().handleStart("A_LOC_F_");
			isTracking = true;
			if (restorePending) {
				restorePending = false;
			}
			break;

		case LOCATION_MODE_COMPASS: // 罗盘模式
			UserOpDataManager.getInstance().handleStart("A_LOC_C_");
			isTracking = true;
			break;

		}
	}

	/**
	 * 定位按钮：普通模式下重新定位，其他模式播放定位半径动画
	 */
	final void applyLocationMode() {
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		UserOpDataManager.accumulate("A_M_LOC");
		if (gpsCheckPending) {
			gpsCheckPending = false;
			// 判断gps是否打开
			if (SystemUtil.isGpsExist() && !SystemUtil.isGpsOpen()) {
				showGpsSettingsPrompt();
			}
		}

		Log.d(TAG, "location mode=" + locationMode);
		switch (locationMode) {
		case LocationModeController.LOCATION_MODE_NORMAL: // 普通模式
			Log.d(TAG, "from LOCATION_MODE_NORMAL");
			awaitingFirstFix = true;
			performLocation();
			break;
		case LocationModeController.LOCATION_MODE_FOLLOW: // 锁车模式
			Log.d(TAG, "from LOCATION_MODE_FOLLOW");
			playRadiusAnimation();
			break;
		case LocationModeController.LOCATION_MODE_COMPASS: // 罗盘模式
			Log.d(TAG, "from LOCATION_MODE_COMPASS");
			playRadiusAnimation();
			break;
		}
	}

	public boolean isFollowing() {
		return locationMode == LOCATION_MODE_FOLLOW || locationMode == LOCATION_MODE_COMPASS;
	}

	final void playRadiusAnimation() {
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		GLLocationOverlay locOverlay = activity.getLocationOverlay();
		locOverlay.playLocationRadiusAnim();
	}

	public void suspendAutoLocate() {
		awaitingFirstFix = false;
		onIdle();
	}

	private void onIdle() {
	}

	/**
	 * Jumps to the helper's last fix. On success it cancels the glide, animates the map there and
	 * then posts a skew check; on failure it shows the GPS prompt when GPS is off and the fix
	 * failed, a locating bar when the fix is good or GPS is on, otherwise a network-error toast.
	 */
	private boolean performLocation() {
		Log.d(TAG, "performLocation");
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return false;
		}
		if (activity.currentState instanceof RouteFavoriteState) {
			return false;
		}
		LocationHelper locationHelper = LocationHelper.getInstance();
		LocationResult lastlr = locationHelper.getLastestResult();// 获取最近的一次的结果
		if (lastlr != null) {
			IxlaDexLog.d("gps", "performLocation get lastresult " + lastlr.latitude + " " + lastlr.longitude);
		}
		boolean ret = applyLocation(lastlr);// 直接更新定位图标 显示再当前定位位置
		if (ret) {
			// The glide is stopped first so queued steps do not pull the marker back toward an
			// older point.
			cancelSmoothMove();
			GLLocationOverlay locationOverlay = activity.getLocationOverlay();
			locationOverlay.animateToLocation(new SkewCheckTask(this)); // 动画移动到定位的位置
			activity.clearLocatingNotify(PromptType.LOCATION);
		} else {
			Log.d(TAG, "location failed");
			// 如果GPS没打开，提示用户打开GPS
			if (SystemUtil.isGpsExist() && !SystemUtil.isGpsOpen() && lastlr != null && lastlr.status != 0) {
				Log.d(TAG, "gps is closed, location error, notify user to open gps");
				showGpsSettingsPrompt();
			} else if (lastlr != null && lastlr.status == 0 || SystemUtil.isGpsOpen()) {
				// cannot locate, show notification bar to notify user
				Log.d(TAG, "is locating...");
				// The locating bar is held back while the activity's initFlag is set, which
				// CoverHandler clears.
				if (!activity.initFlag)
					activity.showNotifyBar(PromptType.LOCATION, MapApplication.getContext().getString(R.string.location_is_locating), this);
				showErrorToast = true;
			} else {
				Log.d(TAG, "gps is closed, location error, net error");
				ToastHelper.showCustomToast(activity, activity.getString(R.string.location_error_net));
			}
		}
		return ret;
	}

	/**
	 * 显示打开gps的提示
	 */
	private void showGpsSettingsPrompt() {
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		activity.showNotifyBar(PromptType.LOCATION, MapApplication.getContext().getString(R.string.location_open_gps), this);
	}

	@Override
	public void onClick(View v) {
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		activity.hideNotifyBar(PromptType.LOCATION);
		SystemUtil.openWifiGpsSetting(activity, 1);
	}

	/**
	 * Observer callback: code 4 drops compass to follow, code 7 drops compass to normal; code 3,
	 * other codes and other modes change nothing.
	 */
	@Override
	public void onResult(int type, Object subType) {
		switch (type) {
		case 3:
			MapActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}

			break;

		case 4:
			if (locationMode == LOCATION_MODE_COMPASS) {
				setLocationMode(LocationModeController.LOCATION_MODE_FOLLOW);
			}
			break;

		case 7:
			if (locationMode == LOCATION_MODE_COMPASS) {
				resetToNormalMode();
			}
			break;
		}
	}

	@Override
	public void onMapCenterChanged() {
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		handler.sendEmptyMessage(2);
		activity.mapView.controller.autoSwapCityTraffic();
	}

	private float getRotationAngle() {
		MapActivity activity = activityRef.get();
		// Rotation that cancels the marker angle, e.g. angle 90 gives 270 and angle 0 gives 0
		// since 360 % 360 is 0; 0 when the activity is gone.
		return (activity != null && !activity.isFinishing() ? (360.0f - activity.getLocationOverlay().getAngle()) % 360.0f : 0.0f);
	}

	final void resetToNormalMode() {
		setLocationMode(LocationModeController.LOCATION_MODE_NORMAL);
		restorePending = true;
	}

	// 平滑移动
	LocationResult animTarget; // 平滑移动使用的目标
	double latStep, lonStep; // 目标经纬度步进
	int animSteps; // 移动次数

	private void cancelSmoothMove() {
		handler.removeMessages(4);
		synchronized (lock) {
			animSteps = 0;
		}
	}

	public void checkSkew() {
		if (locationMode == LOCATION_MODE_COMPASS) {
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * 浅蓝色定位罗盘的显示与消除
	 * 
	 * @param is3dMode
	 */
	public void handleDimensionChange(boolean is3dMode) {
		// In normal mode a true flag posts code 5, which keeps normal mode, and a false flag
		// re-locates the user; other modes only re-check the skew.
		if (locationMode == LOCATION_MODE_NORMAL) {
			// 开启浅蓝色罗盘
			if (is3dMode) {
				handler.sendEmptyMessage(5);
			} else {
				performLocation();
			}
		} else { // 使用罗盘手势后只需要地图校正，不需要切换定位模式
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onDimensionalChanged(boolean is3dMode, boolean forceTo3D) {
		if (is3dMode) {
			this.handleDimensionChange(forceTo3D);
		} else {
			this.checkSkew();
		}
	}

	@Override
	public void onStatusUpdate(String provider, int status, String msg) {
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (provider == "gps") {
			// Status 1 clears the locating prompt; other statuses are ignored.
			if (status == 1) {
				activity.clearLocatingNotify(PromptType.LOCATION);
			}
		}

	}

}
