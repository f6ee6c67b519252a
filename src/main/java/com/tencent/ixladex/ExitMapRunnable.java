/*
 * Runnable that exits the app by calling MapApplication.exit when run.
 */
package com.tencent.ixladex;

class ExitMapRunnable implements Runnable
{
	final MapActivity mapActivity;

	ExitMapRunnable(MapActivity mapActivity) {
		this.mapActivity = mapActivity;
	}

	@Override
	public void run() {
		MapApplication.exit();
	}

}
