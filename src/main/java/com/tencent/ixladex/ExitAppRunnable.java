/*
 * Runnable whose run exits the app through MapApplication.exit.
 */
package com.tencent.ixladex;

class ExitAppRunnable implements Runnable
{
	final MapActivity mapActivity;

	ExitAppRunnable(MapActivity mapActivity) {
		this.mapActivity = mapActivity;
	}

	@Override
	public void run() {
		MapApplication.exit();
	}
}
