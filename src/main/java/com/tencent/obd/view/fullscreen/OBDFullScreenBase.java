/*
 * Base for the full-screen containers: subclasses register their sub-layouts through the protected
 * setters, and callers reach them through the get…Proxy methods. Those methods hand back an Empty…
 * object when a slot was never set, so no caller gets null. Exit and map-menu click listeners are
 * forwarded to the registered ExitListenable and IOBD2Other. The navigation, message and progress
 * callbacks do nothing here, and the current Mode is only stored and returned.
 */
package com.tencent.obd.view.fullscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * {@link IOBDFullScreenView}实现类的基类。
 * 
 */
public abstract class OBDFullScreenBase extends FrameLayout implements IOBD2Other, IOBDFullScreenView, ExitListenable {
	protected OBDFullScreenBase.Mode mMode = OBDFullScreenBase.Mode.NORMAL;
	protected IInstantDataLayout mInstantDataLayout;
	protected ITroubleLayout mTroubleLayout;
	protected IConnectStateLayout mConnectStateLayout;
	protected INaviLayout mNaviLayout;
	protected IElecEyeLayout mElecEyeLayout;
	protected ExitListenable mExit;
	protected IOBD2Other mOBD2Other;
	/**
	 * 保持当前连接状态
	 */
	protected boolean mIsConnectedState = true;

	public OBDFullScreenBase(Context context) {
		super(context);
	}

	protected void setInstantDataLayout(IInstantDataLayout instantDataLayout) {
		mInstantDataLayout = instantDataLayout;
	}

	protected void setTroubleLayout(ITroubleLayout troubleLayout) {
		mTroubleLayout = troubleLayout;
	}

	protected void setConnectStateLayout(IConnectStateLayout connectStateLayout) {
		mConnectStateLayout = connectStateLayout;
	}

	protected void setNaviLayout(INaviLayout naviLayout) {
		mNaviLayout = naviLayout;
	}

	protected void setElecEyeLayout(IElecEyeLayout elecEyeLayout) {
		mElecEyeLayout = elecEyeLayout;
	}

	protected void setExitLayout(ExitListenable exit) {
		mExit = exit;
	}

	protected ExitListenable getExitLayout() {
		return mExit;
	}

	protected void setOBD2Other(IOBD2Other other) {
		mOBD2Other = other;
	}

	protected IOBD2Other getOBD2Other() {
		return mOBD2Other;
	}

	@Override
	public void onNavigate(Intent intent) {

	}

	@Override
	public void onNavigate(Class<?> cls, Bundle extras) {

	}

	@Override
	public void onNavigate(Class<?> cls) {

	}

	@Override
	public void onNavigateForResult(Intent intent, int requestCode) {

	}

	@Override
	public void onNavigateForResult(Class<?> cls, Bundle extras, int requestCode) {

	}

	@Override
	public void onSuccess(String message) {

	}

	@Override
	public void onSuccess(int resourceId) {

	}

	@Override
	public void onError(String message) {

	}

	@Override
	public void onError(int resourceId) {

	}

	@Override
	public void onStartProgress(int resourceId) {

	}

	@Override
	public void onStopProgress(int resourceId) {

	}

	@Override
	public boolean isDestroying() {
		return false;
	}

	@Override
	public void destroy() {

	}

	@Override
	public OBDFullScreenBase.Mode getMode() {
		return mMode;
	}

	@Override
	public void setMode(OBDFullScreenBase.Mode mode) {
		this.mMode = mode;
	}

	@Override
	public IInstantDataLayout getInstantDataLayoutProxy() {
		// While the slot is null a new EmptyInstantDataLayout is created on every call, so nothing
		// set on one returned object carries over to the next call; the other four proxies behave
		// the same way.
		return mInstantDataLayout == null ? new EmptyInstantDataLayout(this) : mInstantDataLayout;
	}

	@Override
	public ITroubleLayout getTroubleLayoutProxy() {
		return mTroubleLayout == null ? new EmptyTroubleLayout(this) : mTroubleLayout;
	}

	@Override
	public IConnectStateLayout getConnectStateLayoutProxy() {
		return mConnectStateLayout == null ? new EmptyConnectStateLayout(this) : mConnectStateLayout;
	}

	@Override
	public INaviLayout getNaviLayoutProxy() {
		return mNaviLayout == null ? new EmptyNaviLayout(this) : mNaviLayout;
	}

	@Override
	public IElecEyeLayout getElecEyeLayoutProxy() {
		return mElecEyeLayout == null ? new EmptyElecEyeLayout(this) : mElecEyeLayout;
	}
		
	@Override
	public void setOnExitListener(OnClickListener listener) {
		// A listener passed before setExitLayout is simply dropped, so subclasses must register
		// the exit layout first.
		if (mExit != null) {
			mExit.setOnExitListener(listener);
		}
	}
	
	/**
	 * ObdFullScreenActivity passes whatever this returns to ScreenOrientCheck.beginCheck.
	 */
	public FrameLayout getScreenLockCheckView() {
		return null;
	}

	@Override
	public void setOBD2OtherClickListener(OnClickListener listener) {
		// Same ordering rule as the exit listener: setOBD2Other must be called before this.
		if (mOBD2Other != null) {
			mOBD2Other.setOBD2OtherClickListener(listener);
		}
	}

    public static enum Mode {
    	/**
    	 * ObdFullScreenActivity picks its manual-exit analytics event by comparing against these
    	 * constants.
    	 */
    	NORMAL(0), NAVIGATION(1), ELECEYE(2);
    	@SuppressWarnings("unused")
    	private int value;

    	private Mode(int value) {
    		this.value = value;
    	}
    }
}
