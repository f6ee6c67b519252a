/*
 * Provides one shared entry point for speech and short sounds. Text goes to a TtsThread queue
 * backed by the native engine in TtsService.Tts, and raw sound resources go to a TtsPlayer.
 * getInstance comes first, since it fetches the AudioManager and creates the native engine once
 * the data file check has passed. Status codes come back through onStatusCallback, where 1
 * requests transient audio focus and 2 gives it up. TtsPlayer shares ttsStatus, so a text held
 * behind a sound is dropped if another read comes in first.
 */
package com.iflytek.tts;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.tts.TtsService.Tts;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.util.RadioIntentConstant;
import com.tencent.ixladex.sns.util.ResFileUtil;
import com.tencent.ixladex.storage.QStorageManager;

public class TtsHelper implements TtsThread.TtsStatusCallback {
	private static final String TAG = TtsHelper.class.getSimpleName();
	private static final String TTS_FILE_NAME = "tts_irf";
	private static TtsHelper sInstance;
	private TtsThread ttsThread;
	private static boolean mInitOk = false;
	private static AudioManager mAudioManager = null;
	static boolean volumeToastPending = true;

	/**
	 * 1 means a read was requested, and 2 means TtsPlayer holds text to read after its sound; only
	 * 2 lets TtsPlayer.onCompletion read that text.
	 */
	int ttsStatus = 0;
	private int[] tts = new int[5];
	private boolean navFirstOveSpeed = false;

	private TtsHelper() {
		// The field is static, so it keeps the last check's outcome; read, readAdd,
		// readIfNotScheduled and release do nothing while it is false.
		mInitOk = ResFileUtil.checkFile(MapApplication.getContext(), R.raw.yanhu, getTTSFilePath(),
		        R.raw.tts_irf);
	}

	private TtsThread.TtsStatusCallback mTtsStatusCallback = null;

	public void setTtsStatusCallback(TtsThread.TtsStatusCallback callback) {
		mTtsStatusCallback = callback;
	}

	public static TtsHelper getInstance() {
		if (mAudioManager == null) {
			mAudioManager = (AudioManager) MapApplication.getContext().getSystemService(
					Context.AUDIO_SERVICE);
		}
		if (sInstance == null) {
			sInstance = new TtsHelper();
		}
		// Creation is skipped while the check has failed or an engine already exists, so repeated
		// getInstance calls do no native setup.
		if (mInitOk && !Tts.JniIsCreated()) {
			Tts.JniCreate(getTTSFilePath());
			Tts.JniSetParam(0x0100, 1);

			Tts.JniSetParam(0x0500, 3);
			Tts.JniSetParam(0x0502, 5000);
		}
		return sInstance;
	}

	public boolean isPlayingMp3() {
		return isPlayMp3;
	}

	public void read(String text) {
		if (!mInitOk) {
			return;
		}
		// The callback is fixed when the thread is created, so a later setTtsStatusCallback does
		// not reach it. With a custom callback the thread stops reporting to this helper, and no
		// audio focus is requested or released for spoken text.
		if (ttsThread == null) {
			if (mTtsStatusCallback == null) {
				ttsThread = new TtsThread(this);
			} else {
				ttsThread = new TtsThread(mTtsStatusCallback);
			}
		}

		// Setting 1 here cancels any text TtsPlayer is holding for after its current sound.
		changeTtsStatus(1);
		ttsThread.read(text);
	}

	public void readAdd(String text) {
		if (!mInitOk) {
			return;
		}
		if (ttsThread == null) {
			if (mTtsStatusCallback == null) {
				ttsThread = new TtsThread(this);
			} else {
				ttsThread = new TtsThread(mTtsStatusCallback);
			}
		}

		changeTtsStatus(1);
		ttsThread.readAdd(text);
	}

	/**
	 * Schedules the text, replacing any pending texts, unless it is already
	 * queued or currently being read.
	 * 
	 * @param text
	 *            text to read
	 */
	public void readIfNotScheduled(String text) {
		if (!mInitOk) {
			return;
		}
		if (ttsThread == null) {
			if (mTtsStatusCallback == null) {
				ttsThread = new TtsThread(this);
			} else {
				ttsThread = new TtsThread(mTtsStatusCallback);
			}
		}
		changeTtsStatus(1);
		ttsThread.readIfNotScheduled(text);
	}

	final synchronized void changeTtsStatus(int status) {
		ttsStatus = status;
	}

	public void release() {
		if (!mInitOk) {
			return;
		}
		if (ttsThread != null) {
			ttsThread.release();
		}
		// Dropping the thread lets the next read create a fresh one; the old thread stops and
		// destroys the native engine when its loop ends.
		ttsThread = null;
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		mTtsStatusCallback = null;

	}

	public void clear() {
		if (ttsThread != null) {
			ttsThread.clearData();
		}
	}

	public static String getSDPath() {
		return QStorageManager.getInstance().getStorageRootDir(3)
		        .getAbsolutePath();
	}

	public static String getTTSFilePath() {
		String sdPath = getSDPath();
		MapApplication.getInstance();
		return sdPath + "/Tencent/tencentlubao/" + TTS_FILE_NAME;
	}

	public void initNav() {
		initNavPlayer();
		navFirstOveSpeed = true;
	}

	private void initNavPlayer() {
		if (mPlayer == null) {
			mPlayer = new TtsPlayer(this);
		}
	}

	public void playOverSpeed(String tts) {
		if (mPlayer == null) {
			initNavPlayer();
		}
		// Text is spoken only on the first overspeed alert after initNav, and only while the radio
		// is not playing manually; later alerts play the sound alone.
		if (navFirstOveSpeed && !RadioIntentConstant.IS_RADIO_PLAYING_MANUAL) {
			navFirstOveSpeed = false;
			mPlayer.playResource(R.raw.overspeed_safe_v2, tts);
		} else {
			mPlayer.playResource(R.raw.overspeed_safe_v2, null);
		}
	}

	public void playDuduWithText(String text) {
		if (mPlayer == null) {
			initNavPlayer();
		}
		mPlayer.playResource(R.raw.dududu, text);
	}

	public void playConclusionMp3() {
		if (mPlayer == null) {
			initNavPlayer();
		}
		mPlayer.playResource(R.raw.conclusion2);
	}

	public void playReportSuccessMp3() {
		if (mPlayer == null) {
			initNavPlayer();
		}
		mPlayer.playResource(R.raw.report_success_v2);
	}

	public void playEventMap3() {
		if (mPlayer == null) {
			initNavPlayer();
		}
		mPlayer.playResource(R.raw.event_handled);
	}

	public void playEclcPassMap3(){
		if (mPlayer == null) {
			initNavPlayer();
		}
		mPlayer.playResource(R.raw.eclc_pass_v2);
	}
	boolean isPlayMp3 = false;

	@Override
	public void onStatusCallback(int result) {
		switch (result) {
		// 1: playback is about to start
		case 1:
			prepareAudio();
			break;
		// 2: playback has finished
		case 2:
			destoryAudio();
		default:
			break;
		}
	}

	private TtsPlayer mPlayer = null;

	public void adjustAudio() {
		isPlayMp3 = false;
		if (null != mAudioManager) {
			// Integer math rounds the threshold down: with a maximum of 15, half is 15*5/10 = 7,
			// so volumes 0 to 6 trigger the toast.
			int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// warn once when the volume is below half of the maximum
			if (volumeToastPending && currentVolume < maxVolume * 5 / 10) {
				volumeToastPending = false;
				// A toast must be shown from the main thread, so the runnable is posted to the
				// main looper; the static flag allows this once until something resets it.
				new Handler(Looper.getMainLooper()).post(new VolumeToastRunnable(this));
			}
			if (currentVolume < maxVolume * 8 / 10) {
			}
		}

	}

	private int currentVolume = 0;

	int focusRequestResult = -1;
	AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

	public void prepareAudio() {
		if (mAudioManager != null) {
			focusRequestResult = mAudioManager.requestAudioFocus(audioFocusListener,
			        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

		}
	}

	public void destoryAudio() {
		isPlayMp3 = false;
		if (mAudioManager != null) {
			// A result above zero means focus was granted, so only a granted request is abandoned.
			// Resetting to -1 makes a second status 2, such as the one after a player error, do
			// nothing.
			if (audioFocusListener != null && focusRequestResult > 0) {
				mAudioManager.abandonAudioFocus(audioFocusListener);
				focusRequestResult = -1;
			}
		}
	}

	public void recoverAudio() {
	}
}
