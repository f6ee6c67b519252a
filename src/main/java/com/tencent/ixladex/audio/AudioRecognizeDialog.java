/*
 * Dialog that records speech with the WeChat VoiceRecognizer singleton and shows a recording,
 * recognizing or error panel. Recognizer callbacks never touch views; each posts a message to a
 * RecognizeHandler, which changes panels, manages the two timeouts and delivers de-duplicated
 * words to the AudioRecognizeListener. show() starts recording, and dismissing the dialog cancels
 * it. The retry button and the Canceled state callback work together through retryPending: a retry
 * during an active session cancels first, and the Canceled callback then reports the no-audio
 * state through message 200.
 */
package com.tencent.ixladex.audio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.qq.wx.voice.recognizer.VoiceRecognizerListener;
import com.qq.wx.voice.recognizer.VoiceRecognizerResult;
import com.qq.wx.voice.recognizer.VoiceRecordState;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;

public class AudioRecognizeDialog extends Dialog implements View.OnClickListener,
      VoiceRecognizerListener {
   public static final boolean LOG = true;
   /**
    * Used for the recognize timeout (message 31): 30 000 ms from the end of recording to a result
    * before the recognizer is cancelled.
    */
   private static long stopTimeoutMillis = 1000 * 30;
   /**
    * Used for the record timeout (message 30): 15 000 ms from the recording start before the
    * recognizer is forced to stop.
    */
   private static long startTimeoutMillis = 1000 * 15;

   // app id for the WeChat voice recognizer
   public static final String SCRE_KEY = "YOUR_WX_APP_ID";

   /**
    * What values handled by RecognizeHandler that show the no-audio and recognize-error panels;
    * nothing in this class posts them.
    */
   public static final int RECORD_ERROR_NO_SPEECH_INPUT = 20;
   public static final int RECORD_ERROR_NO_RECOGNIZE_RESULT = 21;

   /**
    * Panel states accepted by setState; they also travel as arg1 of message 200.
    */
   public static final int DISP_RECORDING = 0;
   public static final int DISP_NONEAUDIO = 1;
   public static final int DISP_RECOGNIZING = 2;
   public static final int DISP_NETWORKERROR = 3;
   public static final int DISP_RECOGNIZEERROR = 4;
   public static final int DISP_NETWORKOFFLINE = 5;

   /**
    * Message what values posted from recognizer callbacks to the handler.
    */
   public static final int RECORD_EVENT_START = 1000;
   public static final int RECORD_EVENT_INIT_ERROR = 1010;
   public static final int RECORD_EVENT_COMPLETE = 1020;
   public static final int RECORD_EVENT_VOICE_MSG = 1030;

   public static final int RECORD_ERRORCODE_BUFFERSIZEERROR = 10;
   public static final int RECORD_ERRORCODE_INITRECORDERERROR = 11;
   public static final int RECORD_ERRORCODE_INITEXCEPTION = 12;
   public static final int RECORD_ERRORCODE_DETECTERROR = 13;
   public static final int RECORD_ERRORCODE_RECOSTART = 14;

   /**
    * Receives the final word list on success, and Integer.MAX_VALUE through onRecoError when the
    * user cancels.
    */
   AudioRecognizeListener listener;

   private Button cancelButton;
   private Button stopButton;
   private Button finishButton;
   private Button retryButton;
   private Button exitButton;
   private Button dismissButton;

   private View hintView;
   private View buttonBar;
   private View errorIcon;
   ImageView volumeIcon;
   private ImageView[] volumeBars = new ImageView[12];

   private View recordingPanel;
   private View recognizingPanel;
   private View errorPanel;

   private TextView messageText;

   private AudioProgressView progressView;
   private Handler handler;

   /**
    * The last DISP_* value passed to setState.
    */
   private int state;
   /**
    * Set on the Start state and cleared by cancelRecording, so a Complete arriving after a cancel
    * does not switch to the recognizing panel.
    */
   private boolean recording;
   /**
    * The most recent state reported by the recognizer, null until the first callback; retry and
    * result handling branch on whether it is Canceled.
    */
   VoiceRecordState recordState;

   public AudioRecognizeDialog(Context context, AudioRecognizeListener listener) {
      super(context, R.style.Theme_Dialog_Audio);
      this.listener = listener;
      // Both handler arguments are this dialog, so the handler's strong field and weak reference
      // point to the same object.
      handler = new RecognizeHandler(this, this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      View v = getLayoutInflater().inflate(R.layout.audio_recognize_progress, null);
      hintView = v.findViewById(R.id.waiting);
      buttonBar = v.findViewById(R.id.button_bar);
      errorIcon = v.findViewById(R.id.error_icon);
      progressView = (AudioProgressView) v.findViewById(R.id.progressView);
      cancelButton = (Button) v.findViewById(R.id.cancel);
      cancelButton.setOnClickListener(this);
      stopButton = (Button) v.findViewById(R.id.stop);
      stopButton.setOnClickListener(this);
      finishButton = (Button) v.findViewById(R.id.finish);
      finishButton.setOnClickListener(this);
      retryButton = (Button) v.findViewById(R.id.again);
      retryButton.setOnClickListener(this);
      exitButton = (Button) v.findViewById(R.id.exit);
      exitButton.setOnClickListener(this);
      dismissButton = (Button) v.findViewById(R.id.dismiss);
      dismissButton.setOnClickListener(this);

      recordingPanel = v.findViewById(R.id.recording_panel);
      recognizingPanel = v.findViewById(R.id.recognizing_panel);
      errorPanel = v.findViewById(R.id.error_panel);
      volumeIcon = (ImageView) v.findViewById(R.id.volume_icon);
      // The volume icon starts fully transparent; volume messages raise its alpha.
      volumeIcon.setAlpha(0);
      messageText = (TextView) v.findViewById(R.id.message_text);

      setContentView(v);
      // Any dismissal, including the cancel buttons and a successful result, cancels recording and
      // clears both timeouts through this listener.
      setOnDismissListener(new DialogDismissListener(this));
      initRecognizer();
      UserOpDataManager.accumulate("A_VOICE_INPUT_LOAD");
   }

   private void initRecognizer() {
      VoiceRecognizer.shareInstance().setSilentTime(800);
      VoiceRecognizer.shareInstance().setListener(this);
      VoiceRecognizer.shareInstance().setResultType(0);
      // A non-zero return is not acted on, so start() is still attempted later.
      int nRet = VoiceRecognizer.shareInstance().init(MapApplication.getContext(), SCRE_KEY);
      if (nRet != 0) {
         // an init failure is ignored
      }
   }

   /**
    * Set after a successful start so the handler can drop the first volume report of 1.
    */
   boolean started;
   /**
    * Marks that a cancel was issued to restart, so the next Canceled state is turned into the
    * no-audio panel instead of being ignored.
    */
   boolean retryPending = false;
   
   final void startRecording() {
      // With no network the offline panel is shown and the recognizer is never started.
      if (!SystemUtil.hasNetworkConnection()) {
         setState(DISP_NETWORKOFFLINE);
         return;
      }
      setState(DISP_RECORDING);
      // Only a zero return counts as started; otherwise the recording panel stays up without a
      // session.
      if (VoiceRecognizer.shareInstance().start() == 0) {
         started = true;
         UserOpDataManager.getInstance().handleStart("A_VOICE");
      }

   }

   @Override
   public void show() {
      super.show();
      startRecording();
   }

   /**
    * Clearing recording first keeps a later Complete state from being posted; cancelling the
    * record timeout also resets the progress ring.
    */
   final void cancelRecording() {
      recording = false;
      VoiceRecognizer.shareInstance().cancel();
      cancelRecordTimeout();
      cancelRecognizeTimeout();
   }

   @Override
   public void onClick(View v) {
      Log.d("smart", "click");
      if (v == cancelButton || v == dismissButton || v == exitButton) {
         UserOpDataManager.accumulate("A_VOICE_INPUT_CANCEL");
         VoiceRecognizer.shareInstance().cancel();
         dismiss();
         // Integer.MAX_VALUE is passed as the error code to signal a user cancel, after the dialog
         // is already dismissed.
         listener.onRecoError(Integer.MAX_VALUE);
      } else if (v == finishButton || v == stopButton) {
         // Stopping ends recording; the recognizer then reports Complete and later a result or an
         // error.
         VoiceRecognizer.shareInstance().stop();
      } else if (v == retryButton) {
         Log.d("smart", "again " + recordState);
         UserOpDataManager.accumulate("A_VOICE_INPUT_FAIL_AGAIN");
         // A session that is still live is cancelled first with retryPending set; only when there
         // is no state yet or it is already Canceled is recording restarted at once.
         if (recordState != null && recordState != VoiceRecordState.Canceled) {
            retryPending = true;
            cancelRecording();
         } else
            startRecording();
      }
   }

   // shows the panel for one of the DISP_* states
   final void setState(int stateDisp) {
      // Values outside the six DISP_* constants are stored but change no panel.
      state = stateDisp;
      switch (stateDisp) {
      case DISP_RECORDING:
         showRecordingState();
         break;
      case DISP_NONEAUDIO:
         showErrorState(R.string.recognize_none_audio);
         break;
      case DISP_RECOGNIZING:
         showRecognizingState();
         break;
      case DISP_NETWORKERROR:
         showErrorState(R.string.recognize_network_error);
         break;
      case DISP_RECOGNIZEERROR:
         showErrorState(R.string.recognize_result_error);
         // Only the recognize-error panel is counted for statistics.
         UserOpDataManager.accumulate("A_VOICE_INPUT_FAIL_LOAD");
         break;
      case DISP_NETWORKOFFLINE:
         showErrorState(R.string.recognize_network_offline);
         break;
      }
   }

   private void showRecordingState() {
      hintView.setVisibility(View.GONE);
      errorIcon.setVisibility(View.GONE);
      buttonBar.setVisibility(View.VISIBLE);
      recognizingPanel.setVisibility(View.GONE);
      errorPanel.setVisibility(View.GONE);
      recordingPanel.setVisibility(View.VISIBLE);
   }

   private void showRecognizingState() {
      hintView.setVisibility(View.GONE);
      errorIcon.setVisibility(View.GONE);
      buttonBar.setVisibility(View.VISIBLE);
      errorPanel.setVisibility(View.GONE);
      recordingPanel.setVisibility(View.GONE);
      recognizingPanel.setVisibility(View.VISIBLE);
   }

   /**
    * Hides the button bar and both working panels, then shows the error panel with the given
    * string resource.
    */
   private void showErrorState(int resId) {
      hintView.setVisibility(View.GONE);
      errorIcon.setVisibility(View.VISIBLE);
      buttonBar.setVisibility(View.GONE);
      recordingPanel.setVisibility(View.GONE);
      recognizingPanel.setVisibility(View.GONE);
      errorPanel.setVisibility(View.VISIBLE);
      messageText.setText(resId);
   }

   /**
    * Exact string equality check used to skip duplicate words; an empty list returns false.
    */
   final boolean containsWord(String word, ArrayList<String> result) {
      for (String str : result) {
         if (str.compareTo(word) == 0) {
            return true;
         }
      }
      return false;
   }

   /**
    * Any pending record timeout is removed first, so repeated Start states leave only one timer
    * and start the ring again.
    */
   final void startRecordTimeout() {
      cancelRecordTimeout();
      Message msg = handler.obtainMessage();
      msg.what = 30;
      handler.sendMessageDelayed(msg, startTimeoutMillis);
      if (progressView != null) {
         progressView.start();
      }
   }

   /**
    * Also resets the progress ring to full, because resume() restores the full sweep and stops the
    * animation.
    */
   final void cancelRecordTimeout() {
      if (handler != null && handler.hasMessages(30)) {
         handler.removeMessages(30);
      }
      if (progressView != null) {
         progressView.resume();
      }
   }

   /**
    * Replaces any earlier recognize timeout; there is no ring animation for this phase.
    */
   final void startRecognizeTimeout() {
      cancelRecognizeTimeout();
      Message msg = handler.obtainMessage();
      msg.what = 31;
      handler.sendMessageDelayed(msg, stopTimeoutMillis);
   }

   final void cancelRecognizeTimeout() {
      if (handler != null && handler.hasMessages(31)) {
         handler.removeMessages(31);
      }
   }

   /**
    * Posts the error to the handler rather than changing views here, so the panel change runs on
    * the handler's thread.
    */
   @Override
   public void onGetError(final int errorCode) {
      Log.d("smart", "error:" + errorCode);
      IxlaDexLog.d("=====onGetError", "errorCode: " + errorCode);

      Message msg = handler.obtainMessage(200);
      // Recognizer codes map to panels: -301 to no audio, -202 and 101 to network error, -201 to
      // offline, and any other code to recognize error.
      switch (errorCode) {
      case -301:
         msg.arg1 = DISP_NONEAUDIO;
         break;
      case -202:
      case 101:
         msg.arg1 = DISP_NETWORKERROR;
         break;
      case -201:
         msg.arg1 = DISP_NETWORKOFFLINE;
         break;
      default:
         msg.arg1 = DISP_RECOGNIZEERROR;
         break;
      }
      handler.sendMessage(msg);
   }

   @Override
   public void onGetResult(final VoiceRecognizerResult result) {
      Log.d("smarta", "result ");
      if (null != result) {
         IxlaDexLog.d("=====onGetResult", "result: " + result.toString());
         IxlaDexLog.d("=====onGetResult", "result words null: " + (null == result.words));
         if (null != result.words && result.words.size() > 0) {
            for (int i = 0; i < result.words.size(); i++) {
               VoiceRecognizerResult.Word data = (VoiceRecognizerResult.Word) result.words.get(i);
               if (null != data) {
                  IxlaDexLog.d("=====onGetResult", "result words item: " + data.text);
               } else {
                  IxlaDexLog.d("=====onGetResult", "result words item null");
               }
            }
         }
      }
      // The result is posted even when it is null.
      handler.sendMessage(handler.obtainMessage(201, result));
   }

   @Override
   public void onGetVoiceRecordState(final VoiceRecordState state) {
      Log.d("smart", "state :" + state);

      IxlaDexLog.d("=====onGetVoiceRecordState", "state: " + state.toString());

      // Stored before branching so retry and result handling can read the latest state.
      recordState = state;
      if (state == VoiceRecordState.Start) {
         recording = true;
         handler.sendMessage(handler.obtainMessage(RECORD_EVENT_START));
      } else if (state == VoiceRecordState.Complete) {
         if (recording) {
            handler.sendMessage(handler.obtainMessage(RECORD_EVENT_COMPLETE));
         }
         StatServiceUtil.trackEvent(StatisticsKey.AUDIO_SEARCH_COMPLETE);
      } else if (state == VoiceRecordState.Canceled) {
         Log.d("smart", "try:" + retryPending);
         // The flag is cleared here so only the first Canceled after a retry turns into the
         // no-audio panel.
         if (retryPending) {
            retryPending = false;
            Message msg = handler.obtainMessage(200);
            msg.arg1 = DISP_NONEAUDIO;
            handler.sendMessage(msg);
         }
      }
   }

   @Override
   public void dismiss() {
      super.dismiss();
      if (progressView != null) {
         progressView.pause();
      }
   }

   /**
    * Delegates to the progress view, which may block until its worker has seen animating false.
    */
   public void stop() {
      if (progressView != null) {
         progressView.stop();
      }
   }

   /**
    * Raw volume goes to the handler in arg1, where it is clamped and turned into icon alpha.
    */
   @Override
   public void onVolumeChanged(int value) {
      Log.d("AudioRecognizeDialog", "volume=" + value);
      Message msg = handler.obtainMessage();
      msg.what = RECORD_EVENT_VOICE_MSG;
      msg.arg1 = value;
      handler.sendMessage(msg);
   }
}
