package com.tencent.ixladex.sns.util;

/**
 * 随着进度在圆圈中心位置动态绘制文字
 */
public interface ProgressWheel$DynamicText {
	/**
	 * Called with the new progress by resetCount and incrementProgress to replace the text.
	 */
	public String getTextByProgress(int progress);
}
