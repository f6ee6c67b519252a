/*
 * Base class for map screen states hosted by MapActivity. Each subclass supplies its content view,
 * population logic, back-key handling and full-screen behaviour, while this class gives empty
 * defaults for the map, location, observer and view callbacks it implements. inflateView caches
 * the view built by inflateContentView and rebuilds it only on a forced inflate when full-screen
 * rotation is enabled, using orientation 1 for non-rotatable states. Helpers wire the state into
 * the map view's listeners, the location helper and the idle screen-lock check, and the navigation
 * callbacks start activities from the hosting activity.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.ixladex.basemap.IMapDimensionalChangedListener;
import com.tencent.ixladex.basemap.MapCenterChangeListener;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationHelper.LocationObserver;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.util.ScreenOrientCheck;
import com.tencent.obd.view.IView;

/**
 * 地图模板状态基类
 */
public abstract class MapState implements IMapDimensionalChangedListener,
		MapCenterChangeListener, Observer, LocationObserver, IView {

	// 是否处于横向还是纵向
	protected int screenOrientation = 1;

	/** 该State视图是否可旋转 */
	private boolean screenRotatable = false;

	/** 该State视图在满屏下是否可以旋转 */
	private boolean fullScreenRotation = false;

	/** state的视图 */
	private View stateView = null;

	/** 表示State是否被销毁 */
	private volatile boolean destroyed = false;

	/**
	 * Hosting activity; the navigation, listener, context and screen-lock helpers all dereference
	 * it.
	 */
	public MapActivity mMapActivity;

	/**
	 * Non-rotating state: both rotation flags stay false, so inflateView always uses orientation
	 * 1.
	 */
	public MapState(MapActivity activity) {
		this.mMapActivity = activity;
		screenRotatable = false;
		fullScreenRotation = false;
	}

	/**
	 * fullScreenRotation is left false here; only setScreenRatation can turn it on, and only
	 * together with rotatability.
	 */
	public MapState(MapActivity activity, boolean isScreenRatable) {
		this.mMapActivity = activity;
		this.screenRotatable = isScreenRatable;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	public void setDestroyed(boolean destroyed) {
		this.destroyed = destroyed;
	}

	/**
	 * 设置视图的屏幕参数
	 * 
	 * @param isRotatable
	 *            该视图是否可旋转
	 * @param isFullScreenRotation
	 *            该视图在全屏模式下是否可旋转
	 */
	public void setScreenRatation(boolean isRotatable,
			boolean isFullScreenRotation) {
		screenRotatable = isRotatable;
		// Full-screen rotation is only kept for a rotatable view; for example, (false, true)
		// leaves both flags false.
		if (isRotatable) {
			fullScreenRotation = isFullScreenRotation;
		} else {
			fullScreenRotation = false;
		}
	}

	protected abstract View inflateContentView(int screenOrientation);

	/**
	 * 载入视图
	 * 
	 * @param screenOrientation
	 *            屏幕方向
	 * @param isForceInflate
	 *            是否为屏幕旋转时候的强制inflate
	 * @return StateView
	 */
	public View inflateView(int screenOrientation, boolean isForceInflate) {
		// Inflates on the first call; after that, only a forced inflate with fullScreenRotation
		// set rebuilds the view. For example, a rotatable state with fullScreenRotation false
		// returns its cached first view even on a forced rotation.
		if (stateView == null || (isForceInflate && fullScreenRotation)) {
			// 不可旋转 使用默认的
			if (!screenRotatable) {
				// Non-rotatable states build the orientation 1 layout whatever was requested, and
				// that value is what gets stored in the field.
				screenOrientation = 1;
			}
			this.screenOrientation = screenOrientation;
			stateView = inflateContentView(screenOrientation);
		}
		return stateView;
	}

	/**
	 * 获取状态视图
	 * 
	 * @return
	 */
	public View getStateView() {
		return stateView;
	}

	/**
	 * 获取该状态是否可以旋转
	 * 
	 * @return
	 */
	public boolean canScreenRatation() {
		return screenRotatable;
	}

	public void reCalculateMapVisibleSize(int mTranslateYNum) {

	}

	public void onRatationScreen(int switchType) {

	}

	/**
	 * 删除view 动画
	 * */
	public void removeAnimate(View view) {
		return;
	}

	/**
	 * 底部UI位置移动动画
	 * */
	public void layoutAnimate() {
		return;
	}

	/**
	 * 顶部UI位置移动动画
	 * */
	public void layoutAnimate(View view) {
		// The argument is ignored and the call goes to the no-argument variant, so a subclass that
		// overrides layoutAnimate() changes both.
		layoutAnimate();
	}

	public abstract void populate();

	public abstract void onBackKey();

	public abstract boolean switchFullScreen();

	public boolean isModelState() {
		return false;
	}

	public boolean showLocateAndMenu() {
		return true;
	}

	/**
	 * 隐藏头部状态栏
	 * */
	public void hideHeader() {
	}

	/**
	 * 显示头部状态栏
	 * */
	public void showHeader() {
	}

	/**
	 * 头部状态栏高度
	 * */
	public int getHeaderHeight() {
		// Header height in pixels from the shared dimension resource; states with a different
		// header can override this.
		return MapApplication.getContext().getResources()
				.getDimensionPixelSize(R.dimen.header_titlebar_height_main);
	}

	/**
	 * 底部状态栏高度
	 * */
	public int getFooterHeight() {
		return -1;
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * 上报路况时的状态数据，默认无
	 */
	public RoadConditionEntity onReportRoadCondition() {
		return null;
	}

	/**
	 * 状态模式，默认-1
	 */
	public int getMode() {
		// Subclasses return their own mode; MapStateEmpty returns 1 and places it in the
		// RoadConditionEntity it builds.
		return -1;
	}

	// --------------location回调接口实现开始
	@Override
	public void onGetLocation(LocationResult locationResult) {

	}

	// --------------location回调接口实现结束

	// --------------statusChange回调接口实现开始
	@Override
	public void onStatusUpdate(String locProviderName, int status, String desc) {

	}

	// --------------statusChange回调接口实现结束

	/**
	 * 启动位置请求
	 */
	protected void startLocation() {
		// 启动位置监听
		LocationHelper.getInstance().requestListenGps(this);
	}

	/**
	 * 停止位置请求
	 */
	protected void stopLocation() {
		// 停止位置监听
		LocationHelper.getInstance().removeListenGps(this);
	}

	// -------------- 地图相关 开始
	@Override
	public void onMapCenterChanged() {
	}

	// -------------- 地图相关 结束

	@Override
	public void onResult(int action, Object result) {

	}

	// -------------- 地图相关 开始
	@Override
	public void onDimensionalChanged(boolean is3D, boolean inited) {
	}

	/**
	 * Subscribes this state to the map view's special events, centre changes and 2D/3D changes, so
	 * those callbacks reach the overridable methods in this class.
	 */
	protected void requestStatusListen() {
		mMapActivity.mapView.addSpecialEventObserver(this);
		mMapActivity.mapView.controller.addCenterChangeListener(this);
		mMapActivity.mapView.controller.addDimensionalChangedListener(this);
	}

	/**
	 * Undoes the three subscriptions made by requestStatusListen.
	 */
	protected void removeStatusListen() {
		mMapActivity.mapView.controller.removeCenterChangeListener(this);
		mMapActivity.mapView.controller.removeDimensionalChangedListener(this);
		mMapActivity.mapView.removeSpecialEventObserver(this);
	}

	// -------------- 地图相关 结束

	// -------------- 网络请求 开始
	@Override
	public Context getContext() {
		// Returns the application context rather than the activity, so anyone who keeps it does
		// not hold the activity.
		return mMapActivity.getApplicationContext();
	}

	@Override
	public void onStartProgress(int type) {
	}

	@Override
	public void onStopProgress(int type) {
	}

	@Override
	public void onSuccess(String msg) {
	}

	@Override
	public void onSuccess(int msg) {
	}

	@Override
	public void onError(String msg) {
	}

	@Override
	public void onError(int msg) {
	}

	// -------------- 网络请求 结束

	// -------------- 界面跳转 开始
	/**
	 * 界面跳转
	 * 
	 * @param target
	 *            跳转目标类
	 */
	@Override
	public void onNavigate(Class<?> target) {
		Intent intent = new Intent(mMapActivity, target);
		mMapActivity.startActivity(intent);
	}

	@Override
	public void onNavigate(Class<?> target, Bundle argument) {
		Intent intent = new Intent(mMapActivity, target);
		// A null bundle is allowed and simply adds no extras.
		if (argument != null) {
			intent.putExtras(argument);
		}
		mMapActivity.startActivity(intent);
	}

	@Override
	public void onNavigate(Intent intent) {
		mMapActivity.startActivity(intent);
	}

	/**
	 * 界面跳转（有返回值）
	 * 
	 * @param target
	 *            跳转目标类
	 */
	@Override
	public void onNavigateForResult(Class<?> target, Bundle argument,
			int requestCode) {
		Intent intent = new Intent(mMapActivity, target);
		if (argument != null) {
			intent.putExtras(argument);
		}
		// The requestCode comes back with the result to the hosting activity's onActivityResult.
		mMapActivity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onNavigateForResult(Intent intent, int requestCode) {
		mMapActivity.startActivityForResult(intent, requestCode);
	}

	// -------------- 界面跳转 结束

	// -------------- Dialog弹出关闭 开始

	@Override
	public boolean isDestroying() {
		// Always false here, independent of the destroyed flag set through setDestroyed.
		return false;
	}

	@Override
	public void destroy() {

	}

	// -------------- Dialog弹出关闭 结束

	// -------------- 检查屏幕闲置自动锁定 开始

	protected void screenLockCheck(int maxTime) {
		// Starts the idle check on the activity's container with the given limit; MapStateEmpty
		// cancels it on pause and destroy through cancelScreenLockCheck.
		ScreenOrientCheck.getInstance().beginCheck(
				mMapActivity.getContainer(), maxTime);
	}

	protected void cancelScreenLockCheck() {
		ScreenOrientCheck.getInstance().cancelCheck();
	}

	// -------------- 检查屏幕闲置自动锁定 结束

}
