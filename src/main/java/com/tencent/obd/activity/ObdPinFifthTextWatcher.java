/*
 * Watcher for the fifth PIN field: a typed digit moves focus to the sixth.
 */
package com.tencent.obd.activity;

import android.widget.EditText;

class ObdPinFifthTextWatcher extends ObdPinDigitWatcher {
	ObdPinFifthTextWatcher(ObdPinAcitivity activity) {
		super(activity);
	}

	@Override
	EditText nextField() {
		return activity.pinDigit6;
	}
}
