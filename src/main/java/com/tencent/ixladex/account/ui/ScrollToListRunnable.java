/*
 * Scrolls the page down by listHeight, the custom list height stored by
 * setListViewHeightBasedOnChildren.
 */
package com.tencent.ixladex.account.ui;

class ScrollToListRunnable implements Runnable {
	final CompanyHomeSettingActivity activity;

	ScrollToListRunnable(CompanyHomeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, activity.listHeight);
	}
}
