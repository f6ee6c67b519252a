/*
 * Receives OBD connection state broadcasts and, on each change, asks NavigationViewController to
 * refresh its OBD button. The state argument is ignored, so updateObdButton gets no hint of which
 * state arrived.
 */
package com.tencent.ixladex.navigation.view;

import com.tencent.obd.core.ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver;

/**
 * OBD连接状态监听器
 */
class NavConnectionListener extends ConnnectionStateBroadcastReceiver {

	// 外部类实例的引用
	final NavigationViewController controller;

	/**
	 * 构造函数
	 * 
	 * @param controller
	 *            外部导航视图，即NavigationViewController的实例
	 */
	NavConnectionListener(NavigationViewController controller) {
		this.controller = controller;
	}

	/**
	 * 连接状态改变
	 * 
	 * @param state
	 *            当前连接状态
	 */
	@Override
	public void onConnectionStateChanged(int state) {
		controller.updateObdButton();
	}

}
