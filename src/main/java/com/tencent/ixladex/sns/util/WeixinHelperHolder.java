/*
 * Holds one WeixinOpenSdkHelper, created when the JVM first initializes this class.
 */
package com.tencent.ixladex.sns.util;

class WeixinHelperHolder{
	static final WeixinOpenSdkHelper helper = new WeixinOpenSdkHelper();
}
