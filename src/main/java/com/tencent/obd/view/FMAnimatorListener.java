/*
 * Disables the FM frequency dialog's seek bar and both step buttons while a progress animation
 * runs. They are enabled again when the animation ends or is cancelled.
 */
package com.tencent.obd.view;

import android.animation.Animator;

class FMAnimatorListener implements Animator.AnimatorListener {
	final FMFrequencyModifyDialog dialog;
	FMAnimatorListener(FMFrequencyModifyDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
		// 在动画开始时, 禁用seekBar, increaseButton, decreaseButton
		dialog.seekBar.setEnabled(false);
		dialog.decreaseButton.setEnabled(false);
		dialog.increaseButton.setEnabled(false);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// 在动画结束后, 启用seekBar, increaseButton, decreaseButton
		dialog.seekBar.setEnabled(true);
		dialog.decreaseButton.setEnabled(true);
		dialog.increaseButton.setEnabled(true);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		// A cancelled animation restores the same enabled state as a finished one, so the controls
		// are not left disabled.
		dialog.seekBar.setEnabled(true);
		dialog.decreaseButton.setEnabled(true);
		dialog.increaseButton.setEnabled(true);
	}
}
