/*
 * When delete is pressed on an already empty second PIN box, moves focus back to the first box.
 * Returning false lets the key still reach the box's normal handling.
 */
package com.tencent.obd.activity;

import android.view.KeyEvent;
import android.view.View;

class ObdPinSecondKeyListener implements View.OnKeyListener {
  final ObdPinAcitivity activity;
  
  ObdPinSecondKeyListener(ObdPinAcitivity activity) {
    this.activity = activity;
  }
  
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    // Only ACTION_DOWN counts, so one press of delete moves focus once.
    if (this.activity.pinDigit2.getText().toString().length() == 0 && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
      view.clearFocus();
      this.activity.pinDigit1.requestFocus();
    } 
    return false;
  }
}
