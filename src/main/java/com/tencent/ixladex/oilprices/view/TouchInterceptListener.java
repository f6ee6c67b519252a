/*
 * Declares a callback that reports whether a touch event should be intercepted.
 */
package com.tencent.ixladex.oilprices.view;

public interface TouchInterceptListener {
	/**
	 * 拦截touch事件
	 */
	public boolean intercept();
}
