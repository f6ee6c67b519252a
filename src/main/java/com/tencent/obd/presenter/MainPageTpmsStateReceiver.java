/*
 * On tire-pressure binding broadcasts, reads the default OBD info and acts only when its hardware
 * version is exactly 2.0. With TPMS disabled it shows bar code 400. Otherwise it shows 402 and
 * starts the tire-pressure loader with ID 100005, whose results go to MainPageTpmsLoaderCallbacks.
 * The broadcast's state value is not used.
 */
package com.tencent.obd.presenter;

import android.os.Bundle;

import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.core.TPMSBindStateBroadcast.TPMSStateBroadcastReceiver;
import com.tencent.obd.provider.OBDProviderConfigs.TPMSCache;

/**
 * TPMS绑定状态的广播接收器
 * 
 */
class MainPageTpmsStateReceiver extends TPMSStateBroadcastReceiver {

    final OBDMainPagePresenter presenter;

    /**
     * @param presenter
     */
    MainPageTpmsStateReceiver(OBDMainPagePresenter presenter) {
        this.presenter = presenter;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tencent.obd.core.TPMSBindStateBroadcast.
     * TPMSStateBroadcastReceiver#onTPMSStateChanged(int)
     */
    @Override
    public void onTPMSStateChanged(int state) {
        OBDBasicInfo info = presenter.carProviderHelper.getOBDDefaultInfo(presenter.view.getContext());
        // Exact float comparison: 2.0f is exactly representable, so a stored 2.0 matches while 2.1
        // or a null info leaves the view untouched.
        if (info != null && info.mHWVersion == 2.0f) {
            if (info.mIsTPMSEnable == 0) {
                //胎压绑定被禁用
                presenter.view.showTPMSBar(400);
            } else {
                //绑定的胎压更新，刷新胎压状态提示条
                presenter.view.showTPMSBar(402);
                
                Bundle args = new Bundle();
                args.putParcelable("com.tencent.obd.EXTRA_URI", TPMSCache.TPMS_URI);
                // initLoader reuses an existing loader with ID 100005, so repeated broadcasts
                // attach these callbacks instead of starting a second query.
                presenter.loaderManager.initLoader(100005, args, new MainPageTpmsLoaderCallbacks(presenter));
            }
        }
    }
}
