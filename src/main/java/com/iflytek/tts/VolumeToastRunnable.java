/*
 * Shows the localized volume-too-low toast; TtsHelper.adjustAudio posts it to the main looper when
 * volumeToastPending allows.
 */
package com.iflytek.tts;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.ToastHelper;

class VolumeToastRunnable implements Runnable {

	final TtsHelper helper;

	VolumeToastRunnable(TtsHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication
				.getContext().getString(R.string.volume_is_too_low));
	}
}
