/*
 * Seek bar listener for NormalNavView that ignores progress changes during dragging. When the
 * thumb is released, it hands the bar's progress and maximum to NavSimulate.setNavSimuPro in a
 * single call.
 */
package com.tencent.ixladex.navigation.view;

import android.widget.SeekBar;

import com.tencent.ixladex.navigation.simu.NavSimulate;

class NormalNavSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final NormalNavView navView;
	NormalNavSeekBarListener(NormalNavView normalNavView) {
		navView = normalNavView;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		NavSimulate.getInstance().setNavSimuPro(seekBar.getProgress(),
				seekBar.getMax());
	}

}
