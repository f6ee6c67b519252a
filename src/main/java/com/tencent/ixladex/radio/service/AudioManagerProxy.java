/*
 * Process-wide wrapper around the system AudioManager that owns the radio's focus listener and
 * turns focus events into intents for RadioBroadcastingService. pause sends a PAUSE action and, if
 * the radio was playing, sets resumeOnFocus. resume acts only when that flag is set and clears it
 * before starting the service, so each focus-driven pause leads to at most one resume.
 */
package com.tencent.ixladex.radio.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.tencent.ixladex.radio.presenter.RadioPlayingReceiver;

public class AudioManagerProxy {

	private static AudioManagerProxy instance;

	private static final String logTag = AudioManagerProxy.class.getName();

	private AudioManager audioManager;

	private Context context;

	private Intent serviceIntent;

	// Set when playback was paused by a focus loss and should resume on regain
	private boolean resumeOnFocus;

	/**
	 * Only the first call builds the instance; later callers' contexts are ignored, and the first
	 * context is used for every service start.
	 */
	public static AudioManagerProxy getInstance(Context context) {
		if(instance == null) {
			instance = new AudioManagerProxy(context);
		}

		return instance;
	}

	private AudioManagerProxy(Context ctx) {
		this.audioManager = (AudioManager) ctx
				.getSystemService(Context.AUDIO_SERVICE);
		this.context = ctx;
		serviceIntent = new Intent(ctx, RadioBroadcastingService.class);
	}

	public AudioManager getAudioManager() {
		return this.audioManager;
	}

	/**
	 * Requests lasting focus on the music stream with the shared listener; returns true only when
	 * the request is granted.
	 */
	public boolean getAudioFocus() {
		int res = this.audioManager.requestAudioFocus(focusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		return res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}

	public void releaseAudioFocus() {
		this.audioManager.abandonAudioFocus(this.focusListener);
	}

	public void adjustStreamVolume(int direction) {
		this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				direction, AudioManager.FLAG_SHOW_UI);
	}

	public void resume() {
		if (context == null || !resumeOnFocus)
			return;

		resumeOnFocus = false;

	    serviceIntent.setAction("com.tencent.ixladex.radio.service.RESUME_PLAYING");
	    serviceIntent.putExtra("KEY_RESUME_IS_FROM_NAV", true);
	    context.startService(serviceIntent);
	}

	public void pause() {
		if (context == null)
			return;

		if (RadioPlayingReceiver.isRadioPlaying) {
			resumeOnFocus = true;
		}

	    serviceIntent.setAction("com.tencent.ixladex.radio.service.PAUSE");
	    serviceIntent.putExtra("com.tencent.ixladex.radio.service.KEEP_AUDIO_FOCUS", true);
	    serviceIntent.putExtra("KEY_RESUME_IS_FROM_NAV", true);
	    context.startService(serviceIntent);
	}

	/**
	 * Runs before the constructor body despite its position. The same object is handed to
	 * requestAudioFocus and abandonAudioFocus, so releasing matches the earlier request.
	 */
	AudioFocusListener focusListener = new AudioFocusListener(this);

}
