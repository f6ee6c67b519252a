/*
 * Routes clicks on the select car page by view id to the activity's choose, input, navigation and
 * next step methods; unknown ids do nothing.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.view.View;

class ObdSelectCarClickListener implements View.OnClickListener {
  final ObdSelectCarActivity activity;
  
  ObdSelectCarClickListener(ObdSelectCarActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.nextstep_ll: {
        // Ignore repeated taps within 500 ms
        long now = System.currentTimeMillis();
        // A tap is dropped only when the gap since lastTime is 1 to 499 ms. With lastTime 1000, a
        // tap at 1300 is ignored and lastTime stays 1000, while a tap at 1500 proceeds. A zero or
        // negative gap also proceeds.
        if (now - this.activity.lastTime < 500L && now - this.activity.lastTime > 0L)
          break; 
        this.activity.lastTime = now;
        this.activity.nextStep();
        break;
      }
      case R.id.aboutLayout_brand:
        this.activity.chooseBrand();
        break;
      case R.id.aboutLayout_style:
        this.activity.chooseSeries();
        break;
      case R.id.aboutLayout_year:
        this.activity.chooseYear();
        break;
      case R.id.aboutLayout_shape:
        this.activity.chooseModel();
        break;
      case R.id.aboutLayout_oil:
        this.activity.chooseOil();
        break;
      case R.id.aboutLayout_mileage:
        this.activity.inputMileage();
        break;
      case R.id.right_button:
        this.activity.openShowActivity();
        break;
      case R.id.back_image:
        this.activity.showPre();
        break;
      default:
        break;
    } 
  }
}
