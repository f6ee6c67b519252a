/*
 * Passes a click on the close button to the main menu's close listener; when none is set, the
 * click is dropped.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

/**
 * close按钮点击事件监听器
 *
 */
class MainMenuCloseClickListener implements View.OnClickListener {
	final MainMenuView mainMenuView;

	MainMenuCloseClickListener(MainMenuView mainMenuView) {
		this.mainMenuView = mainMenuView;
	}

	@Override
	public void onClick(View view) {
		if (mainMenuView.closeListener != null) {
			mainMenuView.closeListener.onClose();
		}
	}
}
