/*
 * Scrolls the page to the top and clears sToHead, so later resumes scroll to the list instead.
 */
package com.tencent.ixladex.account.ui;

class ScrollToTopRunnable implements Runnable
{
	final CompanyHomeSettingActivity activity;

	ScrollToTopRunnable(CompanyHomeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, 0);
		CompanyHomeSettingActivity.sToHead = false;
	}
}
