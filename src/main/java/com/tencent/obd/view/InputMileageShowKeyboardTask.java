/*
 * Timer task that asks the input method manager to show the soft keyboard for the mileage field.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class InputMileageShowKeyboardTask extends TimerTask {
	final InputMileageDialog dialog;
	InputMileageShowKeyboardTask(InputMileageDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Runs on the Timer's own thread, not on the UI thread.
	 */
	public void run() {
		// 弹出软键盘
		InputMethodManager inputMethodManager = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(dialog.mileageEdit, 0);
	}
}
