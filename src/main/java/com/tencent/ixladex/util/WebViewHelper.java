/*
 * Prepares WebViews and tears them down. Setup turns on JavaScript and plugins, uses a wide
 * viewport, disables over-scroll, and removes three built-in JavaScript bridge names where the API
 * allows it. destroyWebView detaches a WebView from its parent and destroys it.
 */
package com.tencent.ixladex.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.ixladex.sns.util.Log;

public class WebViewHelper
{

	@SuppressLint("NewApi")
	public static void initWebView(WebView web)
	{
		web.setFocusable(false);
		web.getSettings().setJavaScriptEnabled(true);//   设置支持Javascript
		web.getSettings().setPluginState(WebSettings.PluginState.ON);
		disableOverScroll(web);//禁用滚动的时候出现阴影图片的功能
		web.getSettings().setUseWideViewPort(true);
		//移除系统默认注入的Javascript接口
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			web.removeJavascriptInterface("searchBoxJavaBridge_");
			web.removeJavascriptInterface("accessibility");
			web.removeJavascriptInterface("accessibilityTraversal");
		}
	}

	/**
	 * 安全的释放webview方法
	 */
	public static void destroyWebView(WebView web,ViewGroup parentView){
		// Does nothing if either argument is null. The view is detached before destroy, and any
		// exception is logged rather than thrown.
		if(web!=null&&parentView!=null){
			try {
				parentView.removeView(web);
				web.freeMemory();
				web.destroy();//释放webview
			} catch (Exception e) {
				Log.e("WebViewHelper", Log.getStackTraceString(e));
			}
		}
	}
	@SuppressLint("NewApi")
	private static void disableOverScroll(WebView web)
	{
		try
		{
			// Build.VERSION.SDK is the API level as a string, and setOverScrollMode needs level 9.
			// A parse failure only logs a warning.
			if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 9)
			{
				web.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
			}
		}
		catch (Exception e)
		{
			Log.w("WebViewHelper", "版本低于9版本");
		}
	}

}
