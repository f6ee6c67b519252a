/*
 * Dialog click listener that sets the held activity's result to RESULT_OK whenever any button is
 * pressed; it does not finish the activity itself.
 */
package com.tencent.ixladex.sns.util;

import android.app.Activity;
import android.content.DialogInterface;

final class ActivityResultOkListener implements DialogInterface.OnClickListener {
  final Activity activity;

  ActivityResultOkListener(Activity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    this.activity.setResult(Activity.RESULT_OK);
  }
}
