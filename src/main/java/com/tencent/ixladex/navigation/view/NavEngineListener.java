/*
 * Receives engine state broadcasts and, on each one, calls updateObdButton on
 * NavigationViewController. The state value passed in is not forwarded or used.
 */
package com.tencent.ixladex.navigation.view;

import com.tencent.obd.core.device.EngineStateBroadcast.EngineStateBroadcastReceiver;

/**
 * 发动机状态监听器
 */
class NavEngineListener extends EngineStateBroadcastReceiver {

	// 外部类实例的引用
	final NavigationViewController controller;

	/**
	 * 构造函数
	 * 
	 * @param controller
	 *            外部导航视图，即NavigationViewController的实例
	 */
	NavEngineListener(NavigationViewController controller) {
		this.controller = controller;
	}

	/**
	 * 发动机状态改变
	 * 
	 * @param state
	 *            当前状态
	 */
	@Override
	public void onEngineStateChanged(int state) {
		controller.updateObdButton();
	}

}
