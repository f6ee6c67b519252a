/*
 * Receives audio focus changes for the transient focus TtsHelper requests; its handler ignores
 * each change.
 */
package com.iflytek.tts;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	final TtsHelper helper;

	AudioFocusListener(TtsHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
	}
}
