package com.tencent.ixladex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView without the JavaScript bridges the platform adds on its own, so that only the
 * interfaces the app adds reach the page's scripts.
 */
public class WebViewFixJs extends WebView {

	public WebViewFixJs(Context context) {
		super(context);
		removeSystemBridges();
	}

	public WebViewFixJs(Context context, AttributeSet attrs) {
		super(context, attrs);
		removeSystemBridges();
	}

	public WebViewFixJs(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		removeSystemBridges();
	}

	private void removeSystemBridges() {
		removeJavascriptInterface("searchBoxJavaBridge_");
		removeJavascriptInterface("accessibility");
		removeJavascriptInterface("accessibilityTraversal");
	}

	/**
	 * The client of this view's pages; built on the view it serves.
	 */
	public class WebViewClientEx extends WebViewClient {
	}
}
