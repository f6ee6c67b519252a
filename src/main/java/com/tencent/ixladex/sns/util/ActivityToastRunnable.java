/*
 * Runnable that shows a short custom toast with the given text for an activity; Utils.showToast
 * passes it to runOnUiThread so the toast is raised on the UI thread.
 */
package com.tencent.ixladex.sns.util;

import android.app.Activity;
import android.widget.Toast;

final class ActivityToastRunnable implements Runnable {
  final String text;
  final Activity activity;

  ActivityToastRunnable(Activity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public void run() {
    ToastHelper.showCustomToast(this.activity, this.text, Toast.LENGTH_SHORT);
  }
}
