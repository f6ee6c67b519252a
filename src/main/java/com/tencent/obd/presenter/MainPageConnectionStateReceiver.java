/*
 * Turns connection broadcasts into presenter display states. Only the disconnect constant selects
 * the disconnected display; every other state value, including any not named here, is treated as
 * connected.
 */
package com.tencent.obd.presenter;

import com.tencent.obd.core.ConnectionStateBroadcast;
import com.tencent.obd.core.ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver;

/**
 * OBD的连接状态广播接收器 
 *
 */
class MainPageConnectionStateReceiver extends ConnnectionStateBroadcastReceiver {
    
    final OBDMainPagePresenter presenter;

    /**
     * @param presenter
     */
    MainPageConnectionStateReceiver(OBDMainPagePresenter presenter) {
        this.presenter = presenter;
    }

    /* (non-Javadoc)
     * @see com.tencent.obd.core.ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver#onConnectionStateChanged(int)
     */
    @Override
    public void onConnectionStateChanged(int state) {
        // Compares against disconnect only, so a new state constant would fall into the connected
        // branch.
        if(ConnectionStateBroadcast.CONNECTION_STATE_DISCONNECT == state) {
            this.presenter.showDisconnectedState();
        } else {
            this.presenter.showConnectedState();
        }
    }

}
