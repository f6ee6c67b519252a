/*
 * Pushes the navigation summary into the manager's web view by calling the page's JavaScript init
 * with the summary's JSON, then logs that JSON.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.util.LogUtil;

class JsInitTask implements Runnable {

    final DrivingSectionsMgr.WebAppInterface wai;

    JsInitTask(DrivingSectionsMgr.WebAppInterface webAppInterface) {
        this.wai = webAppInterface;
    }

    @Override
    public void run() {

        // Exceptions from serializing or loading are swallowed, so the log step below still runs.
        try {
            if (wai.summary != null && wai.summary.toJsonString() != null) {
                wai.manager.webView.loadUrl("javascript:init(" + wai.summary.toJsonString() + ")");
            }
        } catch (Exception e) {

        }
        if (wai.summary != null) {
            LogUtil.i("fenxiang", "naviSummary.toJsonString====" + wai.summary.toJsonString());
        }
    }
}
