package com.tencent.obd.activity;

import android.view.View;

class ObdSelectCarClickListener implements View.OnClickListener {
  final ObdSelectCarActivity activity;
  
  ObdSelectCarClickListener(ObdSelectCarActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    switch (view.getId()) {
      case 2131099774: {
        // Ignore repeated taps within 500 ms
        long now = System.currentTimeMillis();
        // Zero or negative gaps are not repeats. With lastTime 1000, a tap at 1300 is dropped; one
        // at 1600 proceeds.
        if (now - this.activity.lastTime < 500L && now - this.activity.lastTime > 0L)
          break; 
        // Updated only on accepted taps, so the window starts at the last accepted one.
        this.activity.lastTime = now;
        this.activity.nextStep();
        break;
      }
      case 2131099779:
        this.activity.initImageLoader();
        break;
      case 2131099782:
        this.activity.setTopActivity();
        break;
      case 2131099785:
        this.activity.chooseYear();
        break;
      case 2131099789:
        this.activity.chooseModel();
        break;
      case 2131099792:
        this.activity.chooseOil();
        break;
      case 2131099795:
        this.activity.inputMileage();
        break;
      case 2131100177:
        this.activity.openShowActivity();
        break;
      case 2131101465:
        this.activity.showPre();
        break;
      default:
        break;
    } 
  }
}
