package com.tencent.ixladex.gl;

import javax.microedition.khronos.opengles.GL10;

public interface GLOverlay {

	/**
	 * Both bounds are inclusive for the weight setters. GLLinesOverlay starts both of its weights
	 * at DEFAULT_WEIGHT.
	 */
	public static final int MIN_WEIGHT = 0;
	public static final int MAX_WEIGHT = 100;
	public static final int DEFAULT_WEIGHT = 50;

	/**
	 * 绘制
	 * @param gl
	 */
	void draw(GL10 gl);

	/**
	 * 绘制辅助图层
	 * @param gl
	 */
	void drawAssistantOverlays(GL10 gl);

	/**
	 * 释放资源
	 */
	void releaseData();

	boolean onTap(float x, float y);

	void setVisible(boolean visible);

	boolean isVisible();

	void clearFocus();

	/**
	 * 填充数据，创建overlay实例
	 */
	void populate();

	/**
	 * @return 辅助拾取绘制权重
	 */
	int getDrawAssistantWeight();

	/**
	 *
	 * @param pWeight 绘制权重, [0-100]
	 */
	void setDrawAssistantWeight(int pWeight);

	/**
	 * 获取绘制权重
	 * @return 绘制权重
	 */
	int getDrawWeight();

	/**
	 * 设置绘制权重
	 * @param pWeight 绘制权重值, [0-100]
	 */
	void setDrawWeight(int pWeight);
}
