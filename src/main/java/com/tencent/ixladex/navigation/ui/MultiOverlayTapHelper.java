package com.tencent.ixladex.navigation.ui;

/**
 * 多覆盖物点击事件统一响应的Helper
 *
 */
public abstract class MultiOverlayTapHelper
{
	/**
	 * 点击事件处理函数
	 * @param xPix 点击x屏幕坐标
	 * @param yPix 点击y屏幕坐标
	 * @return boolean 是否处理了点击事件
	 */
	public abstract boolean onTap(float xPix, float yPix);	
}
