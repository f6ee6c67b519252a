/*
 * When delete is pressed on an already empty fifth PIN box, moves focus back to the fourth box.
 * Returning false lets the key still reach the box's normal handling.
 */
package com.tencent.obd.activity;

import android.view.KeyEvent;
import android.view.View;

class ObdPinFifthKeyListener implements View.OnKeyListener {
  final ObdPinAcitivity activity;
  
  ObdPinFifthKeyListener(ObdPinAcitivity activity) {
    this.activity = activity;
  }
  
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    // Only ACTION_DOWN counts, so one press of delete moves focus once.
    if (this.activity.pinDigit5.getText().toString().length() == 0 && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
      view.clearFocus();
      this.activity.pinDigit4.requestFocus();
    } 
    return false;
  }
}
