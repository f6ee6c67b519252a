/*
 * Each trouble-code broadcast makes the presenter recompute the safe level; the state value the
 * broadcast carries is not used.
 */
package com.tencent.obd.presenter;

import com.tencent.obd.core.TroubleCodeBroadcast.TCBroadcastReceiver;

/** 
 * 故障码的广播接收器
 */
class MainPageTroubleCodeReceiver extends TCBroadcastReceiver {
    
    final OBDMainPagePresenter presenter;

    /**
     * @param presenter
     */
    MainPageTroubleCodeReceiver(OBDMainPagePresenter presenter) {
        this.presenter = presenter;
    }
    
    /* (non-Javadoc)
     * @see com.tencent.obd.core.TroubleCodeBroadcast.TCBroadcastReceiver#onTroubleCodeCome(int)
     */
    @Override
    public void onTroubleCodeCome(int state) {
        this.presenter.refreshSafeLevel();
    }

}
