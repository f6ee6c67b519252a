package com.tencent.ixladex.poi.legacy;

import android.view.View;

/**
 * Shows the result list again, once onResume has hidden it for a moment.
 */
class ShowListTask implements Runnable {
	final MapStatePoiList list;

	ShowListTask(MapStatePoiList list) {
		this.list = list;
	}

	@Override
	public void run() {
		if (list.mPullListView != null) {
			list.mPullListView.setVisibility(View.VISIBLE);
		}
	}
}
