package com.tencent.obd.activity;

import com.tencent.obd.core.device.ProtocolStateBroadcast;

class ObdSafeScanProtocolStateReceiver extends ProtocolStateBroadcast.ProtocolStateBroadcastReceiver {
  final ObdSafeScanActivity activity;
  
  ObdSafeScanProtocolStateReceiver(ObdSafeScanActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Every protocol state change calls refreshScanState, whichever state it reports.
   */
  public void onProtocolStateChanged(int state) {
    this.activity.refreshScanState();
  }
}
