/*
 * Watches the alias field of the save-common-place screen and shows a toast while the user types
 * characters that StringUtil.isAssignChar rejects.
 */
package com.tencent.ixladex.sns.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.StringUtil;

class CommonPlaceTextWatcher implements TextWatcher {
	final SaveCommonPlaceActivity activity;

	CommonPlaceTextWatcher(SaveCommonPlaceActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// The text is trimmed first, so input made only of spaces counts as empty and shows no
		// toast. The check runs on every change, so each further keystroke of an invalid alias
		// toasts again.
		String alias = text.toString().trim();
		if (!TextUtils.isEmpty(alias)) {
			if (!StringUtil.isAssignChar(alias))
				Utils.showToast("备注名应由中英文字符和数字组成", this.activity);
		}
	}
}
