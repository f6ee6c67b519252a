/*
 * Seek bar listener that acts only when the user releases the thumb. It passes the bar's current
 * progress and maximum to NavSimulate.setNavSimuPro, and ignores changes made while dragging.
 */
package com.tencent.ixladex.navigation.view;

import android.widget.SeekBar;

import com.tencent.ixladex.navigation.simu.NavSimulate;

class LightNavSeekListener implements SeekBar.OnSeekBarChangeListener {
	final LightNavView lightNavView;

	LightNavSeekListener( LightNavView liNavView) {
		this.lightNavView = liNavView;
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
		// LightNavSimuPanelClick sets this bar's maximum from getListSize and its progress from
		// getSurGpsPoint, so the released value is on that same scale.
		NavSimulate.getInstance().setNavSimuPro(seekBar.getProgress(),
				seekBar.getMax());
	}

}
