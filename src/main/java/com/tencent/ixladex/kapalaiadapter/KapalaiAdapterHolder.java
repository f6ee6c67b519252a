/*
 * Holds one shared KapalaiAdapterUtil instance, created when this class loads.
 */
package com.tencent.ixladex.kapalaiadapter;

/**
 * 开普勒适配
 */
class KapalaiAdapterHolder {
	public static final KapalaiAdapterUtil util = new KapalaiAdapterUtil();
}
