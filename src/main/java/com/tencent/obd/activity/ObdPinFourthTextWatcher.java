/*
 * Watcher for the fourth PIN field: a typed digit moves focus to the fifth.
 */
package com.tencent.obd.activity;

import android.widget.EditText;

class ObdPinFourthTextWatcher extends ObdPinDigitWatcher {
	ObdPinFourthTextWatcher(ObdPinAcitivity activity) {
		super(activity);
	}

	@Override
	EditText nextField() {
		return activity.pinDigit5;
	}
}
