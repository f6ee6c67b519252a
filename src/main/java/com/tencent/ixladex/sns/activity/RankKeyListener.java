package com.tencent.ixladex.sns.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tencent.ixladex.common.view.ConfirmDialog;

class RankKeyListener
  implements DialogInterface.OnKeyListener
{
  final ConfirmDialog dialog;
  final WeekRankActivity activity;

  RankKeyListener(WeekRankActivity activity, ConfirmDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
    // Back closes the dialog and leaves the activity, and returning true consumes the key.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      this.dialog.dismiss();
      this.activity.onBackKey();
      return true;
    }
    return false;
  }
}
