/*
 * Toggles the main menu's report button by the fetched new-gift count.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

import com.tencent.ixladex.sns.model.useraccount.UserDataCount;
import com.tencent.ixladex.sns.model.useraccount.UserDataCountUpdateRoutine.UserDataCountUpdateRoutineListener;

class MainMenuGiftCountListener implements UserDataCountUpdateRoutineListener {
	final MainMenuView mainMenuView;

	MainMenuGiftCountListener(MainMenuView mainMenuView) {
		this.mainMenuView = mainMenuView;
	}

	public void afterGet(UserDataCount result) {
		// Any nonzero count, such as 3, makes it visible. A null result or 0 hides it with
		// INVISIBLE, which keeps its layout space.
		if (result != null && result.getNumNewGifts() != 0) {
			mainMenuView.reportButton.setVisibility(View.VISIBLE);
		} else {
			mainMenuView.reportButton.setVisibility(View.INVISIBLE);
		}
	}
}
