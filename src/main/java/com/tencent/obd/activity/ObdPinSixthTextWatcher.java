/*
 * Watcher for the sixth, last PIN field: nextField is null, so focus stays.
 */
package com.tencent.obd.activity;

import android.widget.EditText;

class ObdPinSixthTextWatcher extends ObdPinDigitWatcher {
	ObdPinSixthTextWatcher(ObdPinAcitivity activity) {
		super(activity);
	}

	@Override
	EditText nextField() {
		return null;
	}
}
