package com.tencent.ixladex.sns.util;

import android.app.Activity;

final class ActivityToastRunnable implements Runnable {
  final String text;
  final Activity activity;

  ActivityToastRunnable(Activity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public void run() {
    // Always passes a duration of 0.
    ToastHelper.showCustomToast(this.activity, this.text, 0);
  }
}
