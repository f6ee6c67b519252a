/*
 * Receiver bound to one ObdSafeScanActivity, so connection broadcasts reach that activity and make
 * it recompute its scan display.
 */
package com.tencent.obd.activity;

import com.tencent.obd.core.ConnectionStateBroadcast;

class ObdSafeScanConnectionStateReceiver extends ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver {
  final ObdSafeScanActivity activity;
  
  ObdSafeScanConnectionStateReceiver(ObdSafeScanActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Any connection state change, whatever its value, calls refreshScanState.
   */
  public void onConnectionStateChanged(int state) {
    this.activity.refreshScanState();
  }
}
