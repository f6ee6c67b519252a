package com.tencent.ixladex.sns.util;

/**
 * 自增长结束监听器
 */
public interface ProgressWheel$OnAutoIncreaseOverListener {
	/**
	 * Stored by setOnAutoIncreaseOverListener in autoIncreaseListener.
	 */
	public void onAutoIncreaseOver();
}
