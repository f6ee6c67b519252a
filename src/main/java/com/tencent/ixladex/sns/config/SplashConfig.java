/*
 * Fixes at build time which distribution market this package is released for.
 */
package com.tencent.ixladex.sns.config;

public class SplashConfig {
	/****** 渠道包配置相关
	 * 代码编译之前,修改渠道定义,即是配置本次是打的什么渠道包
	 * */
	private static final int defaultMarket = SplashConfig.AppMarketType.NONE_MARKET;

	/**
	 * Returns the build's market code, one of the AppMarketType values.
	 */
	public static int releaseBy() {
		return defaultMarket;
	}

    public static class AppMarketType {
    	public static int NONE_MARKET = 0; // 什么渠道都不写
    	public static int TENCENT_BABY = 1; // 应用宝
    	public static int NINE_ONE    = 2; // 九一
    	public static int ANDROID_MARKET = 3; // 安卓
    }
}
