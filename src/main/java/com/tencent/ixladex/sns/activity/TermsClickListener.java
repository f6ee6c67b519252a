/*
 * Click handler for the terms-of-use screen that closes the terms only when the clicked view is
 * the back button.
 */
package com.tencent.ixladex.sns.activity;

import android.view.View;

class TermsClickListener implements View.OnClickListener {
	final TermsOfUseActivity activity;

	TermsClickListener(TermsOfUseActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (view == activity.backButton)
			activity.closeTerms();
	}
}
