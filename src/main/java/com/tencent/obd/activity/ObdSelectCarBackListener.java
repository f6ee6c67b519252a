/*
 * When the ListWindow back action fires, applies the car list enter and exit animations to the
 * activity's next transition. It does not finish the activity itself.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import com.tencent.obd.view.ListWindow;

class ObdSelectCarBackListener implements ListWindow.BackListener {
  final ObdSelectCarActivity activity;
  
  ObdSelectCarBackListener(ObdSelectCarActivity activity) {
    this.activity = activity;
  }
  
  public void onClick() {
    this.activity.overridePendingTransition(R.anim.peccant_activity_manager_back_car_input_to_car_list_page_enter, R.anim.peccant_activity_manager_back_car_input_to_car_list_page_exit);
  }
}
