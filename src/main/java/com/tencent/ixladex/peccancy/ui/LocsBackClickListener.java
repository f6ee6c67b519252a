/*
 * Closes the location list on a back-button tap without setting a result, so the caller gets the
 * default canceled result.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;

class LocsBackClickListener implements View.OnClickListener {

	final PeccancyLocsActivity activity;

	LocsBackClickListener(PeccancyLocsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
