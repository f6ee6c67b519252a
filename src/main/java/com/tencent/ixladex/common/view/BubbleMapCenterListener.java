/*
 * Reacts to each map center change by posting a BubbleCenterRefreshTask to the manager's handler,
 * so the refresh runs on that handler's thread, not the caller's.
 */
package com.tencent.ixladex.common.view;

import com.tencent.ixladex.basemap.MapCenterChangeListener;

class BubbleMapCenterListener implements MapCenterChangeListener {

	final BubbleManager manager;

	BubbleMapCenterListener(BubbleManager parent) {
		manager = parent;
	}

	@Override
	public void onMapCenterChanged() {
		manager.handler.post(new BubbleCenterRefreshTask(this));
	}
}
