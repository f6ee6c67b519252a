package com.tencent.obd.core;

/**
 * Receives the truncated average mZ of one fetch, always at least 3 in magnitude.
 */
public interface FusionManager$IHeightChangeListener {
	/**
	 * 绝对海拔变化事件
	 * @param relativeHeight 相对海拔，小于0代表海拔降低，大于0代表海拔变高
	 */
	public void onHeightChanged(int relativeHeight);
}
