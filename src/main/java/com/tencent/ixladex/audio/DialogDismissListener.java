package com.tencent.ixladex.audio;

import android.content.DialogInterface;

import com.tencent.ixladex.statistics.UserOpDataManager;

/**
 * Counts every dismissal for statistics and cancels any recording in progress, along with both
 * timeouts.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {

   final AudioRecognizeDialog dialog;

   DialogDismissListener(AudioRecognizeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      UserOpDataManager.accumulate("A_VOICE_INPUT_BACK");
      this.dialog.cancelRecording();
   }

}
