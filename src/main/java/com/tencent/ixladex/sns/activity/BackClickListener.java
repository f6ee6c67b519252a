/*
 * Click handler that hands any click on its view to the owning activity's back-press handling.
 */
package com.tencent.ixladex.sns.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final TitleBarActivity activity;
	
	BackClickListener(TitleBarActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.onBackPressed();
	}
}
