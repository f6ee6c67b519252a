/*
 * Runnable that posts code 3 so the controller re-picks compass or follow mode.
 */
package com.tencent.ixladex;

class SkewCheckTask implements Runnable {
	final LocationModeController owner;

	SkewCheckTask(LocationModeController modeController) {
		owner = modeController;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(3);
	}
}
