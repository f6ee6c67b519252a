/*
 * Runnable that starts or reattaches to the history loader with ID 100003, putting the history
 * content URI in the Bundle under the key MainPageHistoryLoaderCallbacks.onCreateLoader reads.
 * initLoader reuses an existing loader with the same ID, so running it again does not rebuild the
 * query.
 */
package com.tencent.obd.presenter;

import android.os.Bundle;

import com.tencent.obd.provider.OBDProviderConfigs.ObdHistory;

/**
 * 历史数据加载器启动器
 *
 */
class MainPageHistoryLoaderStarter implements Runnable {

    final OBDMainPagePresenter presenter;

    /**
     * @param presenter
     */
    MainPageHistoryLoaderStarter(OBDMainPagePresenter presenter) {
        this.presenter = presenter;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        Bundle args = new Bundle();
        args.putParcelable("com.tencent.obd.EXTRA_URI", ObdHistory.CONTENT_URI);
        presenter.loaderManager.initLoader(100003,
                args, new MainPageHistoryLoaderCallbacks(presenter));
    }
}
