package com.tencent.ixladex.oilprices.view;

/**
 * Callbacks from the drawer; onScroll(false, tag) is sent when an opened card closes.
 */
public interface ViewDrawerListener {
	/**
	 * OpenEvent
	 * 
	 * @param expandState
	 * @param deltaY
	 */
	void onDrawerOpened(int expandState, int deltaY);

	/**
	 * CloseEvent is opposite to open
	 * 
	 * @param expandState
	 * @param deltaY
	 */
	void onDrawerClosed(int expandState, int deltaY);

	/**
	 * 滚动事件
	 * 
	 * @param isOpen
	 *            页卡是否处于打开关状态
	 * @param category
	 *            页卡类别
	 */
	void onScroll(boolean isOpen, int category);
}
