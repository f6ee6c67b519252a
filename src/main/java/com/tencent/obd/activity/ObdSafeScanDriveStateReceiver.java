package com.tencent.obd.activity;

import com.tencent.obd.core.device.DriveStateBroadcast;

class ObdSafeScanDriveStateReceiver extends DriveStateBroadcast.DriveStateBroadcastReceiver {
  final ObdSafeScanActivity activity;
  
  ObdSafeScanDriveStateReceiver(ObdSafeScanActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Every drive state change calls refreshScanState; the state value is ignored.
   */
  public void onDriveStateChanged(int state) {
    this.activity.refreshScanState();
  }
}
