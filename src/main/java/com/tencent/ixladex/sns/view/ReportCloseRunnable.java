/*
 * When run, logs a debug line and then asks the report view's controller to close.
 */
package com.tencent.ixladex.sns.view;

import android.util.Log;

class ReportCloseRunnable implements Runnable {
  final ReportView owner;
  
  ReportCloseRunnable(ReportView reportView) {
    owner = reportView;
  }
  
  public void run() {
  	Log.d("lisi", "close-report");
    owner.controller.onClose();
  }
}
