package com.tencent.ixladex.sns.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.tencent.ixladex.common.view.WebViewFixJs;
import com.tencent.ixladex.common.view.WebViewFixJs.WebViewClientEx;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.SslErrorDialogHelper;

/**
 * Tracks whether the current main-frame load failed, and drives the activity's loading, error,
 * title and close-button state from page events.
 */
class CarPoolingWebViewClient extends WebViewClientEx {

	final CarPoolingActivity activity;
	/**
	 * Reset when each page starts and set by any network or SSL error. It is read once the page
	 * finishes to choose between the error view and the content.
	 */
	private boolean loadFailed = false;
	
	CarPoolingWebViewClient(CarPoolingActivity mActivity, WebViewFixJs view) {
		// WebViewClientEx is an inner class of WebViewFixJs, so constructing it needs an enclosing
		// view instance.
		view.super();
		activity = mActivity;
	}

	/**
	 * Give the host application a chance to take over the control when a new
	 * url is about to be loaded in the current WebView. If WebViewClient is not
	 * provided, by default WebView will ask Activity Manager to choose the
	 * proper handler for the url. If WebViewClient is provided, return {@code
	 * true} means the host application handles the url, while return {@code
	 * false} means the current WebView handles the url.
	 *
	 * @param view The WebView that is initiating the callback.
	 * @param url  The url to be loaded.
	 * @return True if the host application wants to leave the current WebView
	 * and handle the url itself, otherwise return false.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d("CarPoolingActivity", "shouldOverrideUrlLoading url=" + url);
		Uri uri = Uri.parse(url);
		// Every link loads inside this same WebView. Returning true keeps the system from handing
		// the URL to another app.
		view.loadUrl(url);
		return true;
	}

	/**
	 * Notify the host application that a page has started loading. This method
	 * is called once for each main frame load so a page with iframes or
	 * framesets will call onPageStarted one time for the main frame. This also
	 * means that onPageStarted will not be called when the contents of an
	 * embedded frame changes, i.e. clicking a link whose target is an iframe.
	 *
	 * @param view    The WebView that is initiating the callback.
	 * @param url     The url to be loaded.
	 * @param favicon The favicon for this page if it already exists in the
	 *                database.
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.d("CarPoolingActivity", "onPageStarted url=" + url);
		// 先不加载图片
		view.getSettings().setLoadsImagesAutomatically(false);
		// Clear the previous load's failure so an old error does not show on a fresh page.
		loadFailed = false;
		activity.showLoading();
		activity.updateCloseButton();
		super.onPageStarted(view, url, favicon);
	}

	/**
	 * Notify the host application that a page has finished loading. This method
	 * is called only for main frame. When onPageFinished() is called, the
	 * rendering picture may not be updated yet. To get the notification for the
	 * new Picture, use {@link WebView.PictureListener#onNewPicture}.
	 *
	 * @param view The WebView that is initiating the callback.
	 * @param url  The url of the page.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		Log.d("CarPoolingActivity", "onPageFinished url=" + url);
		super.onPageFinished(view, url);
		// 加载完毕，允许加载图片
		view.getSettings().setLoadsImagesAutomatically(true);
		// 显示页面
		activity.hideLoading();
		// A page that finishes still shows the error view if any error was reported after it
		// started.
		if(loadFailed){
			activity.showError();
		}
		else{
			activity.hideError();
		}
		activity.updateTitle();
		activity.updateCloseButton();
		super.onPageFinished(view, url);

	}

	/**
	 * Report an error to the host application. These errors are unrecoverable
	 * (i.e. the main resource is unavailable). The errorCode parameter
	 * corresponds to one of the ERROR_* constants.
	 *
	 * @param view        The WebView that is initiating the callback.
	 * @param errorCode   The error code corresponding to an ERROR_* value.
	 * @param description A String describing the error.
	 * @param failingUrl  The url that failed to load.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.d("CarPoolingActivity", "onReceivedError errorCode=" + errorCode + ", description=" + description + ", failingUrl=" + failingUrl);
		loadFailed = true;
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	/**
	 * SSL 错误时弹出提示并取消加载
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		Log.d("CarPoolingActivity", "onReceivedSslError error=" + error);
		SslErrorDialogHelper.createSslErrorDialog(error, activity).show();
		// Cancelling abandons the load instead of continuing past the certificate error. Setting
		// the flag makes onPageFinished show the error view.
		handler.cancel();
		loadFailed = true;
	}
	
}
