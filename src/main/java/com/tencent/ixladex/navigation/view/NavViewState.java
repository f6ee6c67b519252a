package com.tencent.ixladex.navigation.view;

/**
 * 导航视图当前状态
 */
class NavViewState {

	// 外部类实例的引用
	final NavigationViewController navView;

	// 导航视图是否显示
	boolean isVisible = false;

	// 当前下一个动作类型
	int iconType = 0;

	// 下一个动作的方向角度
	int direction = 0;

	// 到下一个地点的距离
	int distanceMeters = 0;

	// 到下一个地点的时间
	int timeSeconds = 0;

	// 当前道路名
	String roadName = null;

	// 下一个道路名
	String nextRoadName = null;

	/**
	 * 构造函数
	 * 
	 * @param controller
	 *            外部导航视图，即NavigationViewController的实例
	 */
	NavViewState(NavigationViewController controller) {
		// Fields keep their zero and null defaults until set. Road names stay null before any
		// update.
		this.navView = controller;
	}

}
