/*
 * Watcher for the third PIN field: a typed digit moves focus to the fourth.
 */
package com.tencent.obd.activity;

import android.widget.EditText;

class ObdPinThirdTextWatcher extends ObdPinDigitWatcher {
	ObdPinThirdTextWatcher(ObdPinAcitivity activity) {
		super(activity);
	}

	@Override
	EditText nextField() {
		return activity.pinDigit4;
	}
}
