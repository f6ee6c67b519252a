/*
 * Key listener for the first PIN box. On delete with the box empty, it requests focus for that
 * same first box, and it always returns false, so it never consumes the event.
 */
package com.tencent.obd.activity;

import android.view.KeyEvent;
import android.view.View;

class ObdPinKeyListener implements View.OnKeyListener {
  final ObdPinAcitivity activity;
  
  ObdPinKeyListener(ObdPinAcitivity activity) {
    this.activity = activity;
  }
  
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    if (this.activity.pinDigit1.getText().toString().length() == 0 && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
      this.activity.pinDigit1.requestFocus(); 
    return false;
  }
}
