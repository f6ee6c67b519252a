/*
 * Watcher for the first PIN field: a typed digit moves focus to the second.
 */
package com.tencent.obd.activity;

import android.widget.EditText;

class ObdPinFirstTextWatcher extends ObdPinDigitWatcher {
	ObdPinFirstTextWatcher(ObdPinAcitivity activity) {
		super(activity);
	}

	@Override
	EditText nextField() {
		return activity.pinDigit2;
	}
}
