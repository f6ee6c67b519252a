/*
 * Drives the car-care WebView: it routes payment URLs to the activity's order-payment manager and
 * loads every other URL in the same view. It also tracks load errors in a flag that is reset when
 * a page starts and read when it finishes, so the activity can show or hide its loading and error
 * views. The error callbacks set the flag between page start and page finish.
 */
package com.tencent.obd.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.tencent.icarlive.util.OpenWithAppUtil;
import com.tencent.ixladex.common.view.WebViewFixJs;
import com.tencent.ixladex.common.view.WebViewFixJs.WebViewClientEx;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.SslErrorDialogHelper;
import com.tencent.obd.bean.CarCareInfo;
import com.tencent.obd.core.CarCareEntryManager;

class CarCareWebViewClient extends WebViewClientEx {

    final CarCareActivity activity;

    private boolean pageError = false;

    CarCareWebViewClient(CarCareActivity activity, WebViewFixJs webView) {
        // WebViewClientEx is an inner class of WebViewFixJs, so its constructor must be called on
        // a WebViewFixJs instance through this qualified super call.
        webView.super();
        this.activity = activity;
    }

    /**
     * Returning true in every branch means the WebView never loads the URL itself: pay URLs go to
     * the payment flow, and all other URLs are loaded explicitly here.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("CarCareActivity", "shouldOverrideUrlLoading url=" + url);
        Uri u = Uri.parse(url);
        if (OpenWithAppUtil.isLubaoPayUrl(u)) {
            // 购买流程
            String entryName = "huibao";
            CarCareInfo carCareInfo = CarCareEntryManager.getInstance().getCarCareInfo();
            if (carCareInfo != null && carCareInfo.getEntryName() != null)
            {
                entryName = carCareInfo.getEntryName();
            }

            this.activity.orderPayManager.prePayOrder(u, entryName);
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
        Log.d("CarCareActivity", "onPageStarted url=" + url);
        // Image loading is switched off while the page loads and switched back on in
        // onPageFinished.
        view.getSettings().setLoadsImagesAutomatically(false);
        // Clears any error from the previous page so that only errors raised during this load
        // decide the outcome in onPageFinished.
        this.pageError = false;
        this.activity.showLoading();
        this.activity.updateBackButton();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        Log.d("CarCareActivity", "onPageFinished url=" + url);
        view.getSettings().setLoadsImagesAutomatically(true);
        this.activity.hideLoading();
        // pageError is set by onReceivedError or onReceivedSslError during the load, and it
        // chooses between the error view and the page.
        if (this.pageError) {
            this.activity.showErrorView();
        } else {
            this.activity.hideErrorView();
        }
        this.activity.updateTitle();
        this.activity.updateBackButton();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d("CarCareActivity", "onReceivedError errorCode=" + errorCode + ", description=" + description + ", failingUrl=" + failingUrl);
        this.pageError = true;
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Shows an SSL error dialog and cancels the request instead of proceeding, then marks the page
     * as failed so that onPageFinished shows the error view.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        Log.d("CarCareActivity", "onReceivedSslError error=" + error);
        SslErrorDialogHelper.createSslErrorDialog(error, CarCareWebViewClient.this.activity).show();
        handler.cancel();
        this.pageError = true;
    }
}
