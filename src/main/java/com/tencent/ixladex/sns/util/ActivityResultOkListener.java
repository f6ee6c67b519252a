package com.tencent.ixladex.sns.util;

import android.app.Activity;
import android.content.DialogInterface;

final class ActivityResultOkListener implements DialogInterface.OnClickListener {
  final Activity activity;

  ActivityResultOkListener(Activity activity) {
    this.activity = activity;
  }

  /**
   * -1 is Activity.RESULT_OK.
   */
  public void onClick(DialogInterface dialog, int which) {
    this.activity.setResult(-1);
  }
}
