/*
 * Keeps the FM dialog in step with seek bar drags. Every progress change updates the displayed
 * frequency, and releasing the thumb stores the frequency for the final progress.
 */
package com.tencent.obd.view;

import android.widget.SeekBar;

class FMSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final FMFrequencyModifyDialog dialog;
	FMSeekBarListener(FMFrequencyModifyDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Pairs with enableSeekControls from onStartTrackingTouch, restoring every control once
		// the drag ends.
		dialog.enableAllControls();
		
		int progress = seekBar.getProgress();
		dialog.selectedFm = dialog.progressToFreq(progress);
		
		// 保存当前频率
		dialog.saveFrequency(dialog.progressToFreq(progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		dialog.enableSeekControls();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// 刻度转换为频率
		float freq = dialog.progressToFreq(progress);
		
		dialog.showFrequency(freq);
	}
}
