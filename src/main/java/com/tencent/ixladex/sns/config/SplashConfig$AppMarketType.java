package com.tencent.ixladex.sns.config;

/**
 * Channel codes 0 to 3 returned by SplashConfig.releaseBy(). The fields are not final.
 */
public class SplashConfig$AppMarketType {
	public static int NONE_MARKET = 0; // 什么渠道都不写
	public static int TENCENT_BABY = 1; // 应用宝
	public static int NINE_ONE    = 2; // 九一
	public static int ANDROID_MARKET = 3; // 安卓
}
