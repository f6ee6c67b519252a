/*
 * Main-thread handler that acts on the messages posted by AudioRecognizeDialog. It turns
 * recognizer events into panel changes, starts and clears the record and recognize timeouts,
 * force-stops or cancels the recognizer when they fire, and on a result strips spaces, removes
 * duplicates and delivers the words to the listener. It also clamps volume reports into an alpha
 * level for the volume icon. Messages are handled only while the weakly referenced dialog is still
 * reachable.
 */
package com.tencent.ixladex.audio;

import android.os.Handler;
import android.os.Message;

import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.qq.wx.voice.recognizer.VoiceRecognizerResult;
import com.qq.wx.voice.recognizer.VoiceRecordState;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class RecognizeHandler extends Handler {
   private WeakReference<AudioRecognizeDialog> dialogRef;
   final AudioRecognizeDialog dialog;
   /**
    * Time of the last volume report that changed the icon, used to hold off low readings for one
    * second.
    */
   private long lastVoiceTime;

   public RecognizeHandler(AudioRecognizeDialog dialog, AudioRecognizeDialog dialog2) {
      this.dialog = dialog;
      this.dialogRef = new WeakReference<AudioRecognizeDialog>(dialog2);
   }

   @Override
   public void handleMessage(Message msg) {
      // Runs for every message, including volume updates, before the dialog check.
      UserOpDataManager.getInstance().handleEnd("A_VOICE");
      // This local shadows the field; both hold the same dialog, and the code uses this.dialog for
      // retry state and restarts.
      AudioRecognizeDialog dialog = this.dialogRef.get();
      if (dialog != null) {
         switch (msg.what) {
         case AudioRecognizeDialog.RECORD_ERROR_NO_SPEECH_INPUT:
            dialog.cancelRecordTimeout();
            dialog.cancelRecognizeTimeout();
            dialog.setState(AudioRecognizeDialog.DISP_NONEAUDIO);
            break;
         case AudioRecognizeDialog.RECORD_ERROR_NO_RECOGNIZE_RESULT:
            dialog.cancelRecordTimeout();
            dialog.cancelRecognizeTimeout();
            dialog.setState(AudioRecognizeDialog.DISP_RECOGNIZEERROR);
            break;
         // Record timeout posted by startRecordTimeout.
         case 30:
            VoiceRecognizer.shareInstance().stop();// 录音超时，用户录音未结束，强行停止
            break;
         // Recognize timeout posted by startRecognizeTimeout.
         case 31:
            VoiceRecognizer.shareInstance().cancel();// 识别超时，服务端结果未返回，强行取消
            break;
         // Error route: stops and cancels the recognizer, clears the retry flag and both timeouts,
         // and shows the panel given in arg1.
         case 200:
            VoiceRecognizer.shareInstance().stop();
            VoiceRecognizer.shareInstance().cancel();
            this.dialog.retryPending = false;
            dialog.cancelRecordTimeout();
            dialog.cancelRecognizeTimeout();
            dialog.setState(msg.arg1);
            break;
         case 201:
            dialog.cancelRecordTimeout();
            dialog.cancelRecognizeTimeout();
            VoiceRecognizerResult result = (VoiceRecognizerResult) msg.obj;
            // With no word list the no-audio panel is shown; a session already Canceled restarts
            // at once, otherwise it is cancelled with retryPending, and the Canceled callback then
            // posts the no-audio message.
            if (null == result.words) {
               Log.d("smart", "result == null");
               dialog.setState(AudioRecognizeDialog.DISP_NONEAUDIO);
               if (this.dialog.recordState == VoiceRecordState.Canceled) {
                  this.dialog.startRecording();
               } else {
                  this.dialog.retryPending = true;
                  this.dialog.cancelRecording();
               }
               return;
            }
            if (dialog.listener != null) {
               Log.d("smart", "on result");
               this.dialog.retryPending = false;
               // Words are stripped of spaces and de-duplicated in order; for example "new york",
               // "newyork" and an empty word reduce to the single entry "newyork".
               ArrayList<String> temp = new ArrayList<String>();
               for (int i = 0; i < result.words.size(); i++) {
                  VoiceRecognizerResult.Word word = (VoiceRecognizerResult.Word) result.words.get(i);
                  if (word != null && !StringUtil.isEmpty(word.text)) {
                     String str = word.text.replace(" ", ""); // 去空格
                     if (!this.dialog.containsWord(str, temp)) {
                        temp.add(str);
                     }
                  }
               }
               if (temp.size() > 0) {
                  String[] arr = new String[temp.size()];
                  int i = 0;
                  for (String str : temp) {
                     arr[i] = str.replace(" ", "");
                     i++;
                  }
                  // The dialog is dismissed before the listener gets the words, so the dismiss
                  // listener's cancel and timeout clearing run first.
                  dialog.dismiss();
                  dialog.listener.onRecoResult(arr);
               }else{
                  // Only empty or blank words remain, so this takes the same restart-or-cancel
                  // path as a missing word list.
                  if (this.dialog.recordState == VoiceRecordState.Canceled) {
                     this.dialog.startRecording();
                  }else{
                     Log.d("smart", "empty str");
                     this.dialog.retryPending = true;
                     this.dialog.cancelRecording();
                  }
               }
            }
            break;
         // Recording has begun, so the 15-second record timeout and the progress ring start.
         case AudioRecognizeDialog.RECORD_EVENT_START:
            dialog.startRecordTimeout();
            break;
         // Recording ended, so the record timeout is swapped for the 30-second recognize timeout
         // and the recognizing panel is shown.
         case AudioRecognizeDialog.RECORD_EVENT_COMPLETE:
            dialog.cancelRecordTimeout();
            dialog.startRecognizeTimeout();
            dialog.setState(AudioRecognizeDialog.DISP_RECOGNIZING);
            break;
         case AudioRecognizeDialog.RECORD_EVENT_VOICE_MSG:
            int iValue = msg.arg1;
            // The first report of exactly 1 after a start is dropped, and only that one.
            if (dialog.started && iValue == 1) {
               dialog.started = false;
               break;
            }
            // Raw volume is shifted by 8 and clamped to 8..13; for example a raw value of 5
            // becomes 13, and -3 becomes 8.
            iValue += 8;
            if (iValue < 8) {
               iValue = 8;
            } else if (iValue > 13) {
               iValue = 13;
            }
            // A reading at the floor of 8 is ignored if the icon changed less than a second ago,
            // so brief quiet moments do not blank the icon.
            if (iValue <= 8 && System.currentTimeMillis() - lastVoiceTime < 1000) {
               Log.d("AudioRecognizeDialog", "sound < 8");
               return;
            }
            lastVoiceTime = System.currentTimeMillis();
            if (iValue > 8) {
               // The alpha grows with volume: level 9 gives 8*255*3/4/14 = 109 and level 13 gives
               // 163, using integer division.
               dialog.volumeIcon.setAlpha((iValue - 1) * 255 * 3 / 4 / 14);
            } else {
               dialog.volumeIcon.setAlpha(0);
            }
            break;
         }
      }
   }

}
