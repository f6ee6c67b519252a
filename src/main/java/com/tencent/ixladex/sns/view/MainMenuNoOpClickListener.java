/*
 * Click listener that does nothing, so a view holding it takes taps without any action following.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

class MainMenuNoOpClickListener implements View.OnClickListener {
	final MainMenuView mainMenuView;

	MainMenuNoOpClickListener(MainMenuView mainMenuView) {
		this.mainMenuView = mainMenuView;
	}

	@Override
	public void onClick(View v) {
	}
}
