/*
 * Reacts to each map range change by posting a BubbleRangeRefreshTask to the manager's handler, so
 * the refresh runs on that handler's thread, not the caller's.
 */
package com.tencent.ixladex.common.view;

import com.tencent.ixladex.basemap.MapRangeChangeListener;

class BubbleMapRangeListener implements MapRangeChangeListener {

	final BubbleManager manager;

	BubbleMapRangeListener(BubbleManager parent) {
		manager = parent;
	}

	@Override
	public void onMapRangeChanged() {
		manager.handler.post(new BubbleRangeRefreshTask(this));
	}

}
