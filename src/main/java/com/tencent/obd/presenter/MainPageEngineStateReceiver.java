/*
 * Enables the full-screen instant-data view when the engine-state broadcast reports the on
 * constant and disables it for any other state value.
 */
package com.tencent.obd.presenter;

import com.tencent.obd.core.device.EngineStateBroadcast;
import com.tencent.obd.core.device.EngineStateBroadcast.EngineStateBroadcastReceiver;

/** 
 * 发动机的状态
 */
class MainPageEngineStateReceiver extends EngineStateBroadcastReceiver {
    
    final OBDMainPagePresenter presenter;

    /**
     * @param presenter
     */
    MainPageEngineStateReceiver(OBDMainPagePresenter presenter) {
        this.presenter = presenter;
    }
    
    /* (non-Javadoc)
     * @see com.tencent.obd.core.device.EngineStateBroadcast.EngineStateBroadcastReceiver#onEngineStateChanged(int)
     */
    @Override
    public void onEngineStateChanged(int state) {
        // Any state other than on, unknown values included, disables the view.
        if(EngineStateBroadcast.ENGINE_STATE_ON == state) {
            this.presenter.view.enableFullScreenInstantDataView();
        } else {
            this.presenter.view.disableFullScreenInsanteDataView();
        }
    }

}
