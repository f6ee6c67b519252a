/*
 * Destroys the manager's web view if one was created; otherwise the run does nothing.
 */
package com.tencent.ixladex.sns.controller;

class WebViewDestroyTask implements Runnable {

    final DrivingSectionsMgr mgr;

    WebViewDestroyTask(DrivingSectionsMgr drivingSectionsMgr) {
        this.mgr = drivingSectionsMgr;
    }

    @Override
    public void run() {
        if (mgr.webView != null) {
            mgr.webView.destroy();
        }
    }
}
