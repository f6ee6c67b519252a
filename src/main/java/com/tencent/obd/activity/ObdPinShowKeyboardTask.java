/*
 * TimerTask that asks the input method manager to show the soft keyboard for the first PIN box
 * when the timer fires. It passes flags 0, so no extra show options are set.
 */
package com.tencent.obd.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ObdPinShowKeyboardTask extends TimerTask {
  final ObdPinAcitivity activity;
  
  ObdPinShowKeyboardTask(ObdPinAcitivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    ((InputMethodManager)this.activity.pinDigit1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.pinDigit1, 0);
  }
}
