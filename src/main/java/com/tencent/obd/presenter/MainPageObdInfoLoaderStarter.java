/*
 * Runnable that starts the default OBD info loader with ID 100002, putting the default-info URI in
 * the Bundle under the key MainPageObdInfoLoaderCallbacks.onCreateLoader reads. initLoader reuses
 * an existing loader with that ID instead of creating a new one.
 */
package com.tencent.obd.presenter;

import android.os.Bundle;

import com.tencent.obd.provider.OBDCarProviderConfigs.OBDBaseInfoImpl;

/**
 * OBD默认信息(主要是车系车型信息)加载启动器
 *
 */
class MainPageObdInfoLoaderStarter implements Runnable {

    final OBDMainPagePresenter presenter;

    /**
     * @param presenter
     */
    MainPageObdInfoLoaderStarter(OBDMainPagePresenter presenter) {
        this.presenter = presenter;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        Bundle args = new Bundle();
        args.putParcelable("com.tencent.obd.EXTRA_URI", OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI);
        presenter.loaderManager.initLoader(100002,
                args, new MainPageObdInfoLoaderCallbacks(presenter));
    }

}
