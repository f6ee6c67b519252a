/*
 * Calls LocationHelper.init with the application context when run, posted to the main looper.
 */
package com.tencent.ixladex.locationx;

import com.tencent.ixladex.MapApplication;

class LocationInitTask implements Runnable {
	final LocationHelper helper;

	LocationInitTask(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.init(MapApplication.getInstance());
	}
}
