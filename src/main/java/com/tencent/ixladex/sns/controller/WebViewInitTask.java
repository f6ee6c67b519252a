/*
 * Creates a fresh WebView in the manager's context, stores it on the manager, enables JavaScript,
 * and passes the navigation summary to getInfoFromJS. The stored view is the one that
 * WebViewDestroyTask later destroys.
 */
package com.tencent.ixladex.sns.controller;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.map.navigation.data.NaviSummary;

class WebViewInitTask implements Runnable {

    final DrivingSectionsMgr mgr;
    final NaviSummary summary;


    WebViewInitTask(final DrivingSectionsMgr drivingSectionsMgr,
                    final NaviSummary naviSummary) {
        this.mgr = drivingSectionsMgr;
        this.summary = naviSummary;
    }

    @Override
    public void run() {
        mgr.webView = new WebView(mgr.context);
        // removeJavascriptInterface exists only from API level 11 (Honeycomb), hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mgr.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        WebSettings webSettings = mgr.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mgr.getInfoFromJS(mgr.context, this.summary);

    }
}
