/*
 * Watcher for the second PIN field: a typed digit moves focus to the third.
 */
package com.tencent.obd.activity;

import android.widget.EditText;

class ObdPinSecondTextWatcher extends ObdPinDigitWatcher {
	ObdPinSecondTextWatcher(ObdPinAcitivity activity) {
		super(activity);
	}

	@Override
	EditText nextField() {
		return activity.pinDigit3;
	}
}
