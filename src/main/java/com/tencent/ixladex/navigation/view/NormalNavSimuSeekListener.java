/*
 * Seek bar listener that reacts only on release, sending the bar's progress and maximum to
 * NavSimulate.setNavSimuPro. Progress changes and touch starts are ignored.
 */
package com.tencent.ixladex.navigation.view;

import android.widget.SeekBar;

import com.tencent.ixladex.navigation.simu.NavSimulate;

class NormalNavSimuSeekListener implements SeekBar.OnSeekBarChangeListener {
	final NormalNavView navView;

	NormalNavSimuSeekListener(NormalNavView norView1) {
		this.navView = norView1;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		NavSimulate.getInstance().setNavSimuPro(seekBar.getProgress(),
				seekBar.getMax());
	}
	
}
