/*
 * Receiver that refreshes the grade state's OBD button whenever the engine state changes; the new
 * state value itself is ignored.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.obd.core.device.EngineStateBroadcast.EngineStateBroadcastReceiver;

class EngineStateReceiver extends EngineStateBroadcastReceiver {
    EngineStateReceiver(MapStateGrade mapStateGrade) {
        this.grade = mapStateGrade; 
    }
    
    final MapStateGrade grade;
    
    public void onEngineStateChanged(int newState) {
        grade.refreshObdButton();
    }
}
