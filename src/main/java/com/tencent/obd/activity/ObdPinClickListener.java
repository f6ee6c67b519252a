/*
 * Click handler for the PIN page: back returns, OK submits the entered PIN with the activity's
 * extras to the connection presenter, and the helper opens the show activity.
 */
package com.tencent.obd.activity;

import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ObdPinClickListener implements View.OnClickListener {
  final ObdPinAcitivity activity;
  
  ObdPinClickListener(ObdPinAcitivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    // Unknown ids do nothing; the helper breaks out of the switch to open the show activity.
    switch (view.getId()) {
      default:
        return;
      case R.id.mapauto_layout_back_layout:
        this.activity.toBack();
        return;
      case R.id.mapauto_navi_obd_create_pin_ok:
        // An incomplete PIN goes to handlePinError and is neither tracked nor submitted.
        if (!this.activity.isPinComplete()) {
          this.activity.handlePinError();
          return;
        } 
        StatServiceUtil.trackEvent(StatisticsKey.FIRST_CONNECT_PIN_BUTTON_CLICK);
        // The PIN is read only after the completeness check passes, and the same extras bundle
        // goes along with it.
        String pinCode = this.activity.getPinCode();
        this.activity.connectionPresenter.checkSecretKey(pinCode, this.activity.extras);
        return;
      case R.id.mapauto_layout_helper_layout:
        break;
    } 
    this.activity.openShowActivity();
  }
}
