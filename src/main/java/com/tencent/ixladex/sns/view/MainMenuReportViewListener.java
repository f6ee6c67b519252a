/*
 * Undoes the photo entry's pressed and clickable state when the report view closes, and forwards a
 * close request to the menu's close listener if one is set.
 */
package com.tencent.ixladex.sns.view;

class MainMenuReportViewListener implements ReportView.ReportViewListener {
	final MainMenuView mainMenuView;

	MainMenuReportViewListener(MainMenuView mainMenuView) {
		this.mainMenuView = mainMenuView;
	}

	@Override
	public void afterReportViewClose() {
		mainMenuView.photoIcon.setPressed(false);
		mainMenuView.photoView.setPressed(false);
		mainMenuView.uploadView.setClickable(false);
	}

	@Override
	public void onClose() {
		if (mainMenuView.closeListener != null) {
			mainMenuView.closeListener.onClose();
		}
	}
}
