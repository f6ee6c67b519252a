/*
 * Sets tip_layout inside the list's content view to GONE, which also frees its space; a content
 * view without that id makes run throw.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;

import com.tencent.ixladex.R;

/**
 * Hides the navigation tip that populate showed.
 */
class HideTipTask implements Runnable {
	final MapStatePoiList list;

	HideTipTask(MapStatePoiList list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.mContentView.findViewById(R.id.tip_layout).setVisibility(View.GONE);
	}
}
