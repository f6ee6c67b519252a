/*
 * Holds the app key string that HalleyHelper passes to HalleyAgent.init.
 */
package com.tencent.ixladex.sns.config;

public class HalleyConfig {
	public static final String HALLEY_APP_KEY = "YOUR_HALLEY_APP_KEY";

}
