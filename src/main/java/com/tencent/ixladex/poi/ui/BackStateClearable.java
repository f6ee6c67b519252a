package com.tencent.ixladex.poi.ui;

/**
 * 界面状态需要主动恢复返回的状态接口
 */
public interface BackStateClearable {
	/**
	 * 清除返回状态
	 */
	public void clearBaceState();
}
