/*
 * Click listener that closes the owning QRouteDestResultActivity by calling finish, whichever view
 * was clicked.
 */
package com.tencent.ixladex.route.fastentry;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final QRouteDestResultActivity activity;

	FinishClickListener(final QRouteDestResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();

	}

}
