/*
 * Full-screen diagnostic activity driven by OBDFullScreenPresenter through the layout interfaces;
 * each refresh or state call caches its argument, then forwards it to the matching proxy of
 * currentView. setMode builds a portrait or landscape container for the current orientation, and
 * currentView is null until then, so setMode must run before any refresh call. On a configuration
 * change the container is rebuilt and every cached value is replayed into it. The static instance
 * lets finishActivity close the screen from elsewhere.
 */
package com.tencent.obd.view.fullscreen;

import com.tencent.ixladex.R;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.navigation.ui.MapStateGrade.ElecEyeResult;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.ScreenOrientCheck;
import com.tencent.obd.activity.ObdMainPageActivity;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.presenter.AutoFullScreenHelper;
import com.tencent.obd.presenter.OBDFullScreenPresenter;
import com.tencent.obd.view.BaseActivity;

/**
 * 诊断全屏
 * 
 */
public class ObdFullScreenActivity extends BaseActivity implements IConnectStateLayout,
		IElecEyeLayout, IInstantDataLayout, INaviLayout, IOBDFullScreenView, ITroubleLayout {


	public static boolean sIsStart = false;

	/**
	 * Set in onCreate and cleared in onDestroy, so after destroy finishActivity has nothing to
	 * finish.
	 */
	private static ObdFullScreenActivity instance;
	/**
	 * Last values pushed in, kept so onConfigurationChanged can replay them into the rebuilt view.
	 */
	private CrossingInfo crossingInfo;
	private ElecEyeResult elecEyeResult;
	private InstantData instantData;
	private int troubleLevel;
	private boolean connectedState;
	private OBDFullScreenPresenter presenter;
	OBDFullScreenBase.Mode mode;
    private OBDFullScreenBase currentView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// app一直亮屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		instance = this;
		presenter = new OBDFullScreenPresenter(this, getSupportLoaderManager());
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the orientation check started in setMode before the presenter is released.
        ScreenOrientCheck.getInstance().cancelCheck();
        presenter.destroy();
        instance = null;
    }

    @Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		// 重新setMode
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			StatServiceUtil.trackEvent(StatisticsKey.OBD_CHANGE_2_LANDSCAP);
		} else {
			StatServiceUtil.trackEvent(StatisticsKey.OBD_CHANGE_2_PORTRAIT);
		}
        // setMode must come first: it replaces currentView with a container for the new
        // orientation, and the calls below then repaint that fresh view from the cached values.
        setMode(mode);
		//刷新状态
        setTroubleLevel(troubleLevel);
        refreshInstantData(instantData);
        refreshElecEyeData(elecEyeResult);
        refreshNaviData(crossingInfo);
        onConnectStateChange(connectedState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		presenter.onViewPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onViewResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// A null mode falls to the last branch, the same as NORMAL.
		if (OBDFullScreenBase.Mode.NAVIGATION == mode) {
			StatServiceUtil.trackEvent(StatisticsKey.OBD_NAVIGATION_FULL_SCREEN_MANUAL_EXIT);
		} else if (OBDFullScreenBase.Mode.ELECEYE == mode) {
			StatServiceUtil.trackEvent(StatisticsKey.OBD_CAMERA_FULL_SCREEN_MANUAL_EXIT);
		} else {
			StatServiceUtil.trackEvent(StatisticsKey.OBD_MANUAL_OUT_FULL_SCREEN);
		}
		sIsStart = false;
		startActivity(new Intent(this, ObdMainPageActivity.class));
		overridePendingTransition(R.anim.obd_full_screen_back_pressed_enter, R.anim.obd_full_screen_back_pressed_exit);
		resetAutoOpenState();
	}

	private void resetAutoOpenState() {
		AutoFullScreenHelper.getInstance().resetOpenState();
	}

	@Override
	public OBDFullScreenBase.Mode getMode() {
		return mode;
	}

	@Override
	public void setMode(OBDFullScreenBase.Mode mode) {
		this.mode = mode;
		// Orientation is read from the current resources, so after a rotation the matching
		// container type is built.
		if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
			currentView = new AdaptiveFullScreen(getApplicationContext());
		} else {
			currentView = new PortraitFullScreen(getApplicationContext());
		}
		currentView.setMode(mode);
		// Listeners are attached before setContentView; OBDFullScreenBase forwards them only if
		// the container has registered its exit and IOBD2Other layouts.
		currentView.setOnExitListener(new ExitBackClickListener(this));
		currentView.setOBD2OtherClickListener(new MapMenuExitListener(this));
		currentView.setKeepScreenOn(true);
		setContentView(currentView);
		ScreenOrientCheck.getInstance().beginCheck(currentView.getScreenLockCheckView(), 1);
	}

	@Override
	public void refreshInstantData(InstantData instantData) {
		this.instantData = instantData;
		currentView.getInstantDataLayoutProxy().refreshInstantData(instantData);
	}

	@Override
	public void refreshNaviData(CrossingInfo crossingInfo) {
		this.crossingInfo = crossingInfo;
		currentView.getNaviLayoutProxy().refreshNaviData(crossingInfo);
	}

	@Override
	public void refreshElecEyeData(ElecEyeResult elecEyeResult) {
		this.elecEyeResult = elecEyeResult;
		currentView.getElecEyeLayoutProxy().refreshElecEyeData(elecEyeResult);
	}

	@Override
	public IInstantDataLayout getInstantDataLayoutProxy() {
		// All five proxies return this, so outside callers go through the caching methods below
		// rather than straight to the current container.
		return this;
	}

	@Override
	public ITroubleLayout getTroubleLayoutProxy() {
		return this;
	}

	@Override
	public IConnectStateLayout getConnectStateLayoutProxy() {
		return this;
	}

	@Override
	public INaviLayout getNaviLayoutProxy() {
		return this;
	}

	@Override
	public IElecEyeLayout getElecEyeLayoutProxy() {
		return this;
	}

	@Override
	public void setTroubleLevel(int level) {
		troubleLevel = level;
		currentView.getTroubleLayoutProxy().setTroubleLevel(level);
	}

	@Override
	public void onConnectStateChange(boolean isConnected) {
		connectedState = isConnected;
		currentView.getConnectStateLayoutProxy().onConnectStateChange(isConnected);
	}

	@Override
	public boolean isConnectedState() {
		// Answers from the current container's proxy, not from the cached connectedState field.
		return currentView.getConnectStateLayoutProxy().isConnectedState();
	}
	
	public static void finishActivity() {
		if (instance != null)
			instance.finish();
	}

}
