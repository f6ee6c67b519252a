/*
 * Drives the page shown in FeedH5Activity: it sends tapped links either to native screens or back
 * into the same WebView, and mirrors load progress onto the activity's loading and retry views.
 * The activity is held only through a weak reference, and every callback that touches it first
 * checks that the activity still exists and is not being destroyed. The hasError flag is shared
 * across callbacks: onPageStarted clears it, onReceivedError and onReceivedSslError set it, and
 * onPageFinished reads it to decide whether to show the retry view.
 */
package com.tencent.icarlive.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.icarlive.util.OpenWithAppUtil;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.ui.OffMapDownloadActivity;
import com.tencent.ixladex.util.IxlaDexLog;

import java.lang.ref.WeakReference;

/**
 * FeedH5Activity 的WebViewClient，处理页面加载状态和URL跳转
 */
class FeedH5WebViewClient extends WebViewClient
{
    /**
     * Weak so this client does not keep a finished activity alive; get() may return null in any
     * callback.
     */
    private WeakReference<FeedH5Activity> activityRef;
    /**
     * Error state of the current page load; reset at each page start and checked at page finish.
     */
    private boolean hasError = false;
    
    public FeedH5WebViewClient(FeedH5Activity activity)
    {
        activityRef = new WeakReference<FeedH5Activity>(activity);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        IxlaDexLog.d("FeedH5Activity", "shouldOverrideUrlLoading url = " + url);
        FeedH5Activity activity = activityRef.get();
        if (activity == null || activity.isDestroying())
        {
            // Returning true when the activity is gone consumes the URL, so nothing is loaded.
            return true;
        }
        
        Uri parsedUri = Uri.parse(url);
        // 打开地图定位
        if (OpenWithAppUtil.isLubaoLocateUrl(parsedUri))
        {
            // Locate links open MapActivity with the URI as its data and a flag marking it as
            // coming from here; REORDER_TO_FRONT brings an existing MapActivity forward instead of
            // stacking a new one.
            Intent intent = new Intent(activity, MapActivity.class);
            
            intent.setData(parsedUri);
            intent.putExtra("IS_FROM_THIS_EXTRA", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_alpha_in_300ms,
                    R.anim.anim_alpha_out_300ms);
        }
        // 打开离线地图下载列表
        else if (OpenWithAppUtil.isLubaoMapDownloadUrl(parsedUri))
        {
            // 打开离线地图城市列表
            Intent intent = new Intent(activity, OffMapDownloadActivity.class);
            activity.startActivity(intent);
        }
        // 其他url在当前webview中加载
        else
        {
            // Any other URL is loaded here explicitly; because every branch returns true, the
            // WebView never follows a link on its own.
            view.clearView();
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // Image loading is switched off for the load and back on in onPageFinished; it sits before
        // the activity check so it runs even when the activity is gone.
        view.getSettings().setLoadsImagesAutomatically(false);
        FeedH5Activity activity = activityRef.get();
        if (activity == null || activity.isDestroying())
        {
            return;
        }

        super.onPageStarted(view, url, favicon);

        activity.showLoading();
        activity.hideRetry();
        // Clearing here keeps an error from the previous page from making this page show retry.
        hasError = false;
        IxlaDexLog.d("FeedH5Activity", "onPageStarted url = " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        // Restores the image loading switched off in onPageStarted, again before the activity
        // check.
        view.getSettings().setLoadsImagesAutomatically(true);
        FeedH5Activity activity = activityRef.get();
        if (activity == null || activity.isDestroying())
        {
            return;
        }
        IxlaDexLog.d("FeedH5Activity", "onPageFinished url = " + url);
        activity.hideLoading();
        activity.hideRetry();
        
        // Any error recorded since onPageStarted swaps the loading view for the retry view once
        // the page finishes.
        if (hasError)
        {
            showLoadError(activity);
        }
    }

    /**
     * 显示页面加载失败弹窗
     *
     * @param activity  FeedH5Activity
     */
    private void showLoadError(FeedH5Activity activity)
    {
        activity.hideLoading();
        activity.showRetry();
    }

    @Override
    public void onLoadResource(WebView view, String url)
    {
        IxlaDexLog.d("FeedH5Activity", "onLoadResource URL=" + url);
        FeedH5Activity activity = activityRef.get();
        if (activity == null || activity.isDestroying())
        {
            return;
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        IxlaDexLog.d("FeedH5Activity",
                "onReceivedError errorCode = " + errorCode + " description = " + description + " failingUrl = "
                        + failingUrl);
        FeedH5Activity activity = activityRef.get();
        if (activity == null || activity.isDestroying())
        {
            return;
        }
        // Only records the error; the retry view appears later, in onPageFinished.
        hasError = true;
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
    	IxlaDexLog.v("FeedH5Activity", "https error !" + error.toString());
    	FeedH5Activity activity = activityRef.get();
    	if(activity == null || activity.isDestroying())
    	{
    		return;
    	}
    	// The load is cancelled instead of proceeding past the certificate error, and the flag
    	// then makes onPageFinished show retry.
    	handler.cancel();
    	hasError = true;
    }
}
