/*
 * Runnable that plays the location radius animation on its controller when run.
 */
package com.tencent.ixladex;

class RadiusAnimTask implements Runnable {
	final LocationModeController owner;

	RadiusAnimTask(LocationModeController modeController) {
		owner = modeController;
	}

	@Override
	public void run() {
		owner.playRadiusAnimation();
	}
}
