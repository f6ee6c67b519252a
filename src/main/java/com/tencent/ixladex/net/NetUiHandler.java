/*
 * Plain Handler bound to the constructing thread's Looper; adds no behavior.
 */
package com.tencent.ixladex.net;

import android.os.Handler;

/**
 * <p><b>网络请求监听回调Handler - 继承 <code>Handler</code></b></p>
 */
public class NetUiHandler extends Handler {

	public NetUiHandler(){
		super();
	}
}
