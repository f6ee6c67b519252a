/*
 * Modal map state for reporting road events. It cannot switch to full screen. ReportController
 * builds the report view and is created on the first inflate. MainMenuController handles the
 * screenshot and is created on the first setScreenShot. Back returns to the state this one was
 * opened from, or to an empty state if there is none.
 */
package com.tencent.ixladex.sns.activity;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.MapStateEmpty;
import com.tencent.ixladex.sns.controller.MainMenuController;
import com.tencent.ixladex.sns.controller.ReportController;

/**
 * 我要报路况或事件或修路等
 *
 */
public class MapStateReport extends MapState {
	private ReportController reportController;
	private MainMenuController mainMenuController;
	private MapState backState;
	
	/** 构造方法 */
	public MapStateReport(MapActivity mapActivity, MapState mapState) {
		super(mapActivity);
		// 保存调用 “我要报”之前的状态
		backState = mapState;
		setScreenRatation(true, true);
	}
	
	public void setBackState(MapState mapState) {
		backState = mapState;
	}
	
	/**
	 * 设置截屏
	 */
	public void setScreenShot() {
		// Created lazily, so clearScreenShot does nothing until setScreenShot has run at least
		// once.
		if (mainMenuController == null) {
			mainMenuController = new MainMenuController(mMapActivity);
		}
		mainMenuController.setScreenShot();
	}

	/**
	 * 清除截屏
	 */
	public void clearScreenShot() {
		if (mainMenuController != null) {
			mainMenuController.clearScreenShot();
		}
	}

	/**
	 * 首次调起“我要报”，后续切换“我要报”的状态，用于初始化我要报视图
	 */
	@Override
	public View inflateContentView(int layout) {
		// The controller is created once and reused. Each call builds a view from the given layout
		// id.
		if (reportController == null) {
			reportController = new ReportController(mMapActivity, this);
		}
		return reportController.createView(layout);
	}
	
	@Override
	public void reCalculateMapVisibleSize(int offsetPix) {
	}

	@Override
	public void populate() {
		// 进入该状态，隐藏菜单
		mMapActivity.hideMenu();
	}

	/**
	 * 返回上一个状态
	 */
	@Override
	public void onBackKey() {
		// If there is no saved back state, a new MapStateEmpty is used.
		if (backState != null) {
			mMapActivity.setState(backState);
		} else {
			mMapActivity.setState(new MapStateEmpty(mMapActivity));
		}
	}
	
	/** 我要报 不能全屏 */
	@Override
	public boolean switchFullScreen(){
		return false;
	}
	
	@Override
	public boolean isModelState() {
		return true;
	}
	
	@Override
	public void onResume() {};
	
	@Override
	public void onPause() {};
}
