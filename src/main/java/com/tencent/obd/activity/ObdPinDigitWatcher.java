package com.tencent.obd.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Moves the focus on to the next PIN field once a digit is typed into this one.
 */
abstract class ObdPinDigitWatcher implements TextWatcher {
	final ObdPinAcitivity activity;

	ObdPinDigitWatcher(ObdPinAcitivity activity) {
		this.activity = activity;
	}

	abstract EditText nextField();

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		EditText next = nextField();
		if (s.length() > 0 && next != null) {
			next.requestFocus();
		}
	}
}
