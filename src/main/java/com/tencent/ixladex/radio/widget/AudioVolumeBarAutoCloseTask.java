/*
 * Runnable that hides the volume bar: when the container exists, it restores the host content view
 * to full opacity, removes the bar's views and sets the container to GONE.
 */
package com.tencent.ixladex.radio.widget;

import android.view.View;

class AudioVolumeBarAutoCloseTask implements Runnable {

	final AudioVolumeBar bar;
	
	AudioVolumeBarAutoCloseTask(AudioVolumeBar bar) {
		this.bar = bar;
	}
	
	@Override
	public void run() {
		if (bar.containerLayout != null) {
			bar.host.setContentViewAlpha(1.0F);
			bar.containerLayout.removeAllViews();
			bar.containerLayout.setVisibility(View.GONE);
		}
	}

}
