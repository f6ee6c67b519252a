/*
 * Passes WebView events on to the owning TencentWebView's eventListener when one is set. SSL
 * errors always cancel the load before the listener hears of them. Every link navigation is loaded
 * in this same view and reported as handled. Images are not loaded automatically from page start
 * until page finish.
 */
package com.tencent.ixladex.common.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TencentWebViewClient extends WebViewClient {
	final TencentWebView webView;

	TencentWebViewClient(TencentWebView parent) {
		webView = parent;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// The load is cancelled whether or not a listener exists; the listener only receives the
		// SslError afterwards.
		handler.cancel();
		if (webView.eventListener != null) {
			webView.eventListener.onReceivedSslError(error);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (webView.eventListener != null) {
			webView.eventListener.shouldOverrideUrlLoading();
		}
		// Loading the URL here and returning true tells WebView the host took care of the
		// navigation, so the page still opens in this view.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// 页面加载完成前暂不自动加载图片
		view.getSettings().setLoadsImagesAutomatically(false);
		if (webView.eventListener != null) {
			webView.eventListener.onPageStarted();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Turns image loading back on, since onPageStarted turned it off, so the page's images
		// load once it has finished.
		view.getSettings().setLoadsImagesAutomatically(true);
		if (webView.eventListener != null) {
			webView.eventListener.onPageFinished();
		}
	}
}
