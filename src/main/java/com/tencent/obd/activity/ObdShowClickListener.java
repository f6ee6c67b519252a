/*
 * Click handler for the show page. The buy and first connect buttons each record a statistics
 * event before opening their page, and back only finishes the activity.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ObdShowClickListener implements View.OnClickListener {
  final ObdShowActivity activity;
  
  ObdShowClickListener(ObdShowActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    // Each event is tracked before its navigation call runs; unknown ids do nothing.
    switch (view.getId()) {
      case R.id.toBuy:
        StatServiceUtil.trackEvent(StatisticsKey.ACTIVE_BOX_PAGE_BUY_CLICK);
        this.activity.openBuyPage();
        break;
      case R.id.firstConn:
        StatServiceUtil.trackEvent(StatisticsKey.ACTIVE_BOX_PAGE_FIRST_CONNECT_CLICK);
        this.activity.openSelectCar();
        break;
      case R.id.back_image:
        this.activity.finish();
        break;
      default:
        break;
    } 
  }
}
