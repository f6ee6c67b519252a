package com.tencent.obd.activity;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

class ObdShowClickListener implements View.OnClickListener {
  final ObdShowActivity activity;
  
  ObdShowClickListener(ObdShowActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Both buttons are tracked before acting; back finishes untracked, and other ids do nothing.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case 2131099954:
        StatServiceUtil.trackEvent(213);
        this.activity.setTopActivity();
        break;
      case 2131099956:
        StatServiceUtil.trackEvent(215);
        this.activity.openSelectCar();
        break;
      case 2131101465:
        this.activity.finish();
        break;
      default:
        break;
    } 
  }
}
