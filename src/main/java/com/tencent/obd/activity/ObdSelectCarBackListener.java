package com.tencent.obd.activity;

import com.tencent.obd.view.ListWindow;

class ObdSelectCarBackListener implements ListWindow.BackListener {
  final ObdSelectCarActivity activity;
  
  ObdSelectCarBackListener(ObdSelectCarActivity activity) {
    this.activity = activity;
  }
  
  public void onClick() {
    // Only sets the transition animations; nothing is finished here.
    this.activity.overridePendingTransition(2130968605, 2130968609);
  }
}
