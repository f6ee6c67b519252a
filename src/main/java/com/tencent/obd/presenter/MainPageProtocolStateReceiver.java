/*
 * Handles protocol-state broadcasts. The off constant makes the view show the protocol-failure
 * safe level directly, without the presenter's own calculation. Any other state lets the presenter
 * recompute the safe level.
 */
package com.tencent.obd.presenter;

import com.tencent.obd.core.device.ProtocolStateBroadcast;
import com.tencent.obd.core.device.ProtocolStateBroadcast.ProtocolStateBroadcastReceiver;
import com.tencent.obd.view.IMainPageView;

/**
 * 协议状态的广播接收器
 */
class MainPageProtocolStateReceiver extends ProtocolStateBroadcastReceiver {
    
    final OBDMainPagePresenter presenter;

    /**
     * @param presenter
     */
    MainPageProtocolStateReceiver(OBDMainPagePresenter presenter) {
        this.presenter = presenter;
    }

    /* (non-Javadoc)
     * @see com.tencent.obd.core.device.ProtocolStateBroadcast.ProtocolStateBroadcastReceiver#onProtocolStateChanged(int)
     */
    @Override
    public void onProtocolStateChanged(int state) {
        if (ProtocolStateBroadcast.PROTOCOL_STATE_OFF == state) {
            this.presenter.view.refreshSafeLevel(IMainPageView.SAFE_LEVEL_PROTOCOL_FAIL);
        } else {
            // Any state except off, unknown values included, goes through the presenter's
            // calculation.
            this.presenter.refreshSafeLevel();
        }
    }

}
