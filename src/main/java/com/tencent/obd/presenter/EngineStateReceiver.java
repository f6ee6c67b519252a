/*
 * Engine-state listener for the full-screen presenter. Any state other than ENGINE_STATE_ON
 * destroys the presenter's view and records a statistics event for leaving full screen;
 * ENGINE_STATE_ON itself does nothing.
 */
package com.tencent.obd.presenter;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.core.device.EngineStateBroadcast;
import com.tencent.obd.core.device.EngineStateBroadcast.EngineStateBroadcastReceiver;

/**
 * 
 * 引擎状态广播接收器<br>
 * 引擎状态变为非101时关闭全屏页面<br>
 * 
 */
class EngineStateReceiver extends EngineStateBroadcastReceiver {

    final OBDFullScreenPresenter presenter;

    EngineStateReceiver(OBDFullScreenPresenter p_presenter) {
        presenter = p_presenter;
    }

    @Override
    public void onEngineStateChanged(int engineState) {
        if (EngineStateBroadcast.ENGINE_STATE_ON != engineState) {
            presenter.view.destroy();
            //统计退出全屏页面事件
            StatServiceUtil.trackEvent(StatisticsKey.OBD_POWER_DOWN_OUT_SCREEN);
        }

    }

}
