/*
 * Runnable that shows a custom toast with the given text and duration for any Context, so it can
 * be posted to the thread that should display it.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;

final class ToastRunnable implements Runnable {
  final String text;
  final Context context;
  final int duration;

  ToastRunnable(Context context, String text, int duration) {
    this.context = context;
    this.text = text;
    this.duration = duration;
  }

  public void run() {
    ToastHelper.showCustomToast(this.context, this.text, this.duration);
  }
}
