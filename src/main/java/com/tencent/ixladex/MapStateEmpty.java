/*
 * Plain map state showing only the base map, a header and a radio play strip. populate() clears
 * POI and route overlays and POI data, re-shows the location and hold-mark overlays, levels the
 * camera, optionally starts one route search toward a destination set by setDestPoi, and shows the
 * menu and buttons. Back releases the radio presenter, counts the press, then either launches a
 * stored back intent once or shows the exit dialog. The idle screen-lock check is started in
 * populate and onResume and cancelled on pause and destroy.
 */
package com.tencent.ixladex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.PoiDataManager;
import com.tencent.ixladex.poi.legacy.GLHoldMarkOverlay;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.poi.legacy.GLPoiOverlay;
import com.tencent.ixladex.radio.presenter.RadioPlayingWidgetPresenter;
import com.tencent.ixladex.radio.state.RadioBroadcastingActivity;
import com.tencent.ixladex.route.ui.GLRouteOverlay;
import com.tencent.ixladex.route.ui.RouteMultyLineOverlay;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.ScreenOrientCheck;

/**
 * 空白状态（只有底图）
 */
public class MapStateEmpty extends MapState implements View.OnClickListener {
	private static final String logTag = MapStateEmpty.class.getSimpleName();

	/*
	 * 回退时要启动的activity的intent，在onBackKey中启动后置空
	 */
	private Intent backIntent;
	/**
	 * Destination for the pending route search; consumed and cleared by populate when
	 * routeToDestPoi is set.
	 */
	private Poi destPoi;
	private boolean routeToDestPoi;
	private Bundle destBundle;
	// 电台播放控制组件
	private RadioPlayingWidgetPresenter radioPresenter;
	// 地图内容视图
	private View contentView;
	// 头部标题放入
	private View headerView;

	/**
	 * The intent becomes backIntent, which the first back press launches instead of showing the
	 * exit dialog.
	 */
	public MapStateEmpty(MapActivity activity, Intent intent) {
		super(activity);
		this.backIntent = intent;

	}

	public MapStateEmpty(MapActivity activity) {
		super(activity);
	}

	/**
	 * Nothing happens until the next populate(); a null destPoi or a false flag means no search.
	 */
	public void setDestPoi(boolean routeToDestPoi, Poi destPoi, Bundle dataBundle) {
		this.destPoi = destPoi;
		this.routeToDestPoi = routeToDestPoi;
		this.destBundle = dataBundle;
	}

	/**
	 * 清除回退intent
	 */
	public void clearSVBackLogic() {
		backIntent = null;
	}

	@Override
	public View inflateContentView(int screenOrientation) {
		// The content view is built once per instance; later calls, including forced re-inflation,
		// return the same view, so initViews and its listener are not set up twice.
		if (this.contentView != null) {
			return this.contentView;
		}
		this.contentView = mMapActivity.inflate(R.layout.mapstateempty);
		initViews();
		return this.contentView;
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// 背景区域
		headerView = contentView.findViewById(R.id.layContent);
		// 播放控制区域
		View playView = contentView.findViewById(R.id.layRadio);
		// 播放音符图标
		ImageView playingIcon = (ImageView) contentView.findViewById(R.id.imgRadioNote);
		// Taps on the radio strip go to onClick, which opens the radio screen.
		playView.setOnClickListener(this);
		// 播放控制器
		radioPresenter = new RadioPlayingWidgetPresenter(playingIcon, playView);
	}

	@Override
	public void populate() {
		// 当前是否有电台播放，刷新播放信息
		if (radioPresenter != null) {
			// The presenter is null until the view is inflated, so calling populate before
			// inflation skips the refresh.
			radioPresenter.refreshPlaying();
		}
		// Starts the idle check with the same limit onResume uses; onPause and onDestroy cancel
		// it.
		screenLockCheck(0);
		if (mMapActivity != null) {
			mMapActivity.removeAndFreeOverlay(GLPoiOverlay.class.getName());

			mMapActivity.showBaseView();
			mMapActivity.showBaseContainer();
			mMapActivity.removeAndFreeOverlay(GLRouteOverlay.class.getName());// 移走路线overlay;
			mMapActivity.removeAndFreeOverlay(RouteMultyLineOverlay.class.getName());// 移走多路线overlay;
			mMapActivity.removeAndFreeOverlay(RouteMultyLineOverlay.class.getName());
		}

		// 清除POI数据
		PoiDataManager.instance.free();

		if (mMapActivity != null && mMapActivity.mapView != null) {
			GLOverlay locationOverlay = mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
			if (locationOverlay != null) {
				locationOverlay.setVisible(true);
				// A location refresh is requested only when the location overlay exists.
				mMapActivity.getLocate();
			}

			GLOverlay glHoldMarkOverlay = mMapActivity.mapView.getOverlay(GLHoldMarkOverlay.class.getName());
			if (glHoldMarkOverlay != null) {
				glHoldMarkOverlay.setVisible(true);
			}

			// Any skew or rotation beyond 1e-12 in absolute value counts as tilted; for example, a
			// skew of 30 with rotation 0 makes both angles reset to 0.
			if (Math.abs(mMapActivity.mapView.controller.getSkewAngle()) > 1e-12
					|| Math.abs(mMapActivity.mapView.controller.getRotateAngle()) > 1e-12) {
				mMapActivity.mapView.controller.setRotateAndSkewByAction(0, 0, false);
			}

			// The flag and POI are cleared once the search starts, so it runs only once per
			// setDestPoi call.
			if (routeToDestPoi && destPoi != null) {
				// 搜索路线
				RouteUtil.directRouteSearchFromOverlayForPeccant(destPoi, mMapActivity, 1, destBundle);
				routeToDestPoi = false;
				destPoi = null;
			}
			mMapActivity.mapView.setScaleTranslateYType(0);

			mMapActivity.showMenu();
			mMapActivity.showAllButton();
		}
	}

	@Override
	public void onBackKey() {
		// 释放播放器
		if (radioPresenter != null) {
			// The presenter is released on every back press, even when an intent is launched and
			// this state stays in place.
			radioPresenter.destory();
		}

		// Every back press is counted under this key before either branch runs.
		UserOpDataManager.accumulate("A_MAIN_HW_B");
		// The stored intent is launched only once; clearing it sends the next back press to the
		// exit dialog.
		if (backIntent != null) {
			mMapActivity.startActivity(backIntent);
			backIntent = null;
		} else {
			mMapActivity.showExitDialog();

		}
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	public void hideHeader() {
		// headerView is set in initViews, so hideHeader and showHeader need the content view to
		// have been inflated.
		Animation animation = AnimationUtils.loadAnimation(mMapActivity, R.anim.slide_out_top);
		headerView.startAnimation(animation);
	}

	public void showHeader() {
		Animation animation = AnimationUtils.loadAnimation(mMapActivity, R.anim.slide_in_top);
		headerView.startAnimation(animation);
	}

	@Override
	public void onClick(View v) {
		// Only the radio area has this listener; any other id falls through the switch.
		switch (v.getId()) {
		// 电台控制区域
		case R.id.layRadio:
			// 进入电台播放界面
			if (mMapActivity != null) {
				RadioBroadcastingActivity.startActivity(mMapActivity);
			}
			// The statistics event is tracked even when the activity is null and no screen opens.
			StatServiceUtil.trackEvent(StatisticsKey.RADIO_NO_NAV_START_PLAYING);
			break;
		}
	}

	public RoadConditionEntity onReportRoadCondition() {
		// Turns recording on; if the simulator then reports it on, the read counter is reset to 0
		// and a recording starts with the argument "0".
		NavSimulate.getInstance().setRecordData(true);
		if (NavSimulate.getInstance().isRecordData()) {
			NavSimulate.getInstance().readEventData = 0;
			NavSimulate.getInstance().beginRecord("0");
		}
		super.onReportRoadCondition();
		// The entity carries mode 1 from getMode() followed by ten values of -1.
		return new RoadConditionEntity(getMode(), -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
	}

	public int getMode() {
		return 1;
	}

	public void onResume() {
		super.onResume();
		// Restarts the idle check that onPause cancelled and refreshes the radio strip in case
		// playback changed meanwhile.
		screenLockCheck(0);
		if (radioPresenter != null) {
			radioPresenter.refreshPlaying();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelScreenLockCheck();
	}

	@Override
	public void onPause() {
		super.onPause();
		cancelScreenLockCheck();
	}

}
