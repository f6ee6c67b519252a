/*
 * Click listener that holds a reference to the exit-account activity it was created for.
 */
package com.tencent.ixladex.sns.activity;

import android.view.View;

class ExitAccountClickListener implements View.OnClickListener {

	final ExitAccountActivity activity;
	
	ExitAccountClickListener(ExitAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}

}
