package com.tencent.ixladex.sns.util;

public interface PieChart$AnimationListener {
	
	/**
	 * Gets the animation fraction from 0 to 1; the completing call passes exactly 1.
	 */
	public void onProgress (float progress);
	
}
