/*
 * Pauses the radio service when a call rings or is answered, and resumes it when the phone returns
 * to idle. pausedByCall records that this listener did the pausing, so idle restarts only playback
 * that a call stopped.
 */
package com.tencent.ixladex.radio.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

	final RadioBroadcastingService service;

	CallStateListener(RadioBroadcastingService service) {
		this.service = service;
	}

	public void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			if (service.pausedByCall) {
				service.pausedByCall = false;
				service.resumeFromNav = true;

				// Rewind ten seconds so the part interrupted by the call is replayed
				service.seekTo(Math.max(0, service.getPlaybackPosition() - 10000));

				// Waits half a second after the seek before startPlaying, blocking the callback
				// thread for that time.
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
				service.startPlaying();

			}

			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
		case TelephonyManager.CALL_STATE_RINGING:
			if (service.isPlaying()) {
				service.pauseFromNav = true;
				service.pausePlayback(false);
				service.pausedByCall = true;
			}

			break;
		}
	}
}
