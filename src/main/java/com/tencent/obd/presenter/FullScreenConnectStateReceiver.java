/*
 * Forwards connection-state broadcasts to the full-screen view's connect-state layout, reducing
 * the integer state to a boolean that is true only for the connected constant and false for every
 * other value.
 */
package com.tencent.obd.presenter;

import com.tencent.obd.core.ConnectionStateBroadcast;
import com.tencent.obd.core.ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver;

/**
 * OBD的连接状态广播接收器 
 *
 */
class FullScreenConnectStateReceiver extends ConnnectionStateBroadcastReceiver {
    
    final OBDFullScreenPresenter presenter;

    /**
     * @param presenter
     */
    FullScreenConnectStateReceiver(OBDFullScreenPresenter presenter) {
        this.presenter = presenter;
    }

    /* (non-Javadoc)
     * @see com.tencent.obd.core.ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver#onConnectionStateChanged(int)
     */
    @Override
    public void onConnectionStateChanged(int state) {
        // A disconnect and any unlisted state value both arrive at the layout as false.
        this.presenter.view.getConnectStateLayoutProxy().onConnectStateChange(ConnectionStateBroadcast.CONNECTION_STATE_CONNECTED == state);
    }

}
