package com.tencent.ixladex.util;

import com.tencent.ixladex.MapApplication;

/**
 * Fills the installed-package cache for the share targets, off the UI thread.
 */
class InstalledAppsCheckThread extends Thread {

    @Override
    public void run() {
        SystemUtil.isInstall(MapApplication.getContext(), "com.tencent.mm");
        SystemUtil.isInstall(MapApplication.getContext(), "com.tencent.mobileqq");
    }
}
