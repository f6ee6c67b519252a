package com.tencent.ixladex.sns.util;

/**
 * 饼图部分
 */
public class PieChart$PiePart {
	/**占比角度，单位为360个单位，即360为一圆*/
	public int sweepAngle;
	/** 此部分的起始角度(0~360,3点钟方向是0点方向，顺时针计算) */
	public int startAngle;
	/** 此部分饼图需要使用的颜色*/
	public int color;
}
