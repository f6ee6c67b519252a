/*
 * Forwards clicks on the activity's backButton to its onBackKey; clicks on any other view are
 * ignored.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final PeccancyListActivity activity;

	BackClickListener(final PeccancyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (v == activity.backButton) {
			activity.onBackKey();
		}
	}
}
