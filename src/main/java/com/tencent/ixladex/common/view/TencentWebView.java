/*
 * WebView subclass whose constructors all run one setup step: turn on JavaScript, allow
 * script-opened windows, use a wide viewport and load images automatically. On API levels above
 * GINGERBREAD_MR1 it also removes three named JavaScript interfaces. It then installs a
 * TencentWebChromeClient and a TencentWebViewClient, each built with this view. The listener and
 * script name are only stored here, in package-private fields. The view destroys itself when it is
 * detached from its window.
 */
package com.tencent.ixladex.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * TencentWebView类
 */
public class TencentWebView extends WebView {

  
    /**
     * Package-private and only assigned through setTencentWebViewLicent here; it stays null until
     * that is called.
     */
    TencentWebViewLicent eventListener;    
    private TencentWebViewClient webViewClient;
    String javaScriptName;
    

    public TencentWebView(Context context) {
        super(context);
        initSettings();
    }

    public TencentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public TencentWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    @Override
    protected void onDetachedFromWindow() {      
        super.onDetachedFromWindow();
        // WebView.destroy makes the instance unusable, so once this view is removed from its
        // window it cannot be attached and used again.
        destroy();
    }

    private TencentWebChromeClient chromeClient;

    /**
     * Tells lint that the API 11 call below is guarded by the SDK check.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initSettings() {

        getSettings().setJavaScriptEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadsImagesAutomatically(true);
        
        // removeJavascriptInterface exists from API 11 on, so older versions skip these removals.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }

        chromeClient = new TencentWebChromeClient(this);
        setWebChromeClient(chromeClient);
        webViewClient = new TencentWebViewClient(this);
        setWebViewClient(webViewClient);
    }

    public void setToJavaScript(String name) {
        javaScriptName = name;
    }

    public void setTencentWebViewLicent(TencentWebViewLicent listener) {
        eventListener = listener;
    }

    /**
     * Callback contract for page events; nothing in this class calls its methods.
     */
    public interface TencentWebViewLicent {
        public void onPageStarted();

        public void onPageFinished();

        public void onJsPrompt(String message); 

        public void onReceivedSslError(SslError sslerror);
        
        public void shouldOverrideUrlLoading();
         
    }

}
