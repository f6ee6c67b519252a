/*
 * Click handler that asks the detail view's map activity to remove its full-screen view, passing
 * false.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class FullScreenCloseListener implements android.view.View.OnClickListener {
	final DetailView detailView;

	FullScreenCloseListener(DetailView detailView1) {
		detailView = detailView1;
	}

	@Override
	public void onClick(View view) {
		detailView.mapActivity.removeFullScreen(false);
	}
}
