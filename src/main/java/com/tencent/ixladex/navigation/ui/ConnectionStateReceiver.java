/*
 * Receiver that refreshes the grade state's OBD button on each connection-state change; the new
 * state value itself is ignored.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.obd.core.ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver;

class ConnectionStateReceiver extends ConnnectionStateBroadcastReceiver {
    ConnectionStateReceiver(MapStateGrade mapStateGrade) {
        this.grade = mapStateGrade;
    }
    
    final MapStateGrade grade;
    
    public void onConnectionStateChanged(int newState) {
        grade.refreshObdButton();
    }
}
