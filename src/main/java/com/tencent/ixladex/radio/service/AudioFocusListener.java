/*
 * Turns audio-focus changes into pause and delayed resume. Any gain sets focused and schedules
 * ResumeTask one second later on the main looper. Any loss clears focused, cancels that task and
 * pauses through the proxy, so a gain followed quickly by a loss never resumes.
 */
package com.tencent.ixladex.radio.service;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	final AudioManagerProxy proxy;

	boolean focused;

	Handler handler;

	Runnable resumeTask;

	AudioFocusListener(AudioManagerProxy proxy) {
		this.proxy = proxy;
		focused = false;
		handler = new Handler(Looper.getMainLooper());
		resumeTask = new ResumeTask(this);
	}

	public void onAudioFocusChange(int focusChange) {
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:
		case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
		case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
			focused = true;
			// Cancelling first means repeated gains leave only one pending resume.
			handler.removeCallbacks(resumeTask);

			handler.postDelayed(resumeTask, 1000);

			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
		case AudioManager.AUDIOFOCUS_LOSS:
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			focused = false;
			handler.removeCallbacks(resumeTask);

			proxy.pause();
			break;
		}
	}
}
