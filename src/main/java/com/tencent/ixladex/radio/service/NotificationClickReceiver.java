/*
 * Handles the playback notification's buttons by action string. Play toggles between pause and
 * resume, previous and next switch programmes, and close resets the seek position, stops playback
 * and leaves foreground state. Each branch also records in IS_RADIO_PLAYING_MANUAL whether the
 * user left the radio playing.
 */
package com.tencent.ixladex.radio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.ixladex.radio.util.RadioBroadcastingUtil;
import com.tencent.ixladex.radio.util.RadioIntentConstant;

class NotificationClickReceiver extends BroadcastReceiver {

	final RadioBroadcastingService service;
	private long lastClickTime;

	NotificationClickReceiver(RadioBroadcastingService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// When isForbidden returns true for the last accepted click time, the click is ignored;
		// lastClickTime is refreshed only for clicks that pass this check.
		if (RadioBroadcastingUtil.isForbidden(lastClickTime)) {
			return;
		}
		lastClickTime = System.currentTimeMillis();

		if (intent.getAction().equals("NOTIFICATION_CLICK_PLAY")) {
			if (service.isPlaying()) {
				RadioIntentConstant.IS_RADIO_PLAYING_MANUAL = false;
				service.pausePlayback(false);
			} else {
				RadioIntentConstant.IS_RADIO_PLAYING_MANUAL = true;
				service.resumePlayback(false);
			}
		} else if (intent.getAction().equals(
				"NOTIFICATION_CLICK_PRE")) {
			RadioIntentConstant.IS_RADIO_PLAYING_MANUAL = true;
			service.playPrevious();
		} else if (intent.getAction().equals(
				"RADIO_NOTIFICATION_CLICK_NEXT")) {
			RadioIntentConstant.IS_RADIO_PLAYING_MANUAL = true;
			service.playNext();
		} else if (intent.getAction().equals(
				"NOTIFICATION_CLICK_CLOSE")) {
			RadioIntentConstant.IS_RADIO_PLAYING_MANUAL = false;
			service.seekPosition = 0;
			service.stopPlayback();
			service.stopForeground(true);
		}

	}

}
