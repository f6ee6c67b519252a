package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers of the account pages.
 */
public class MyViewUtil {

	/**
	 * Sets a background resource and puts back the padding the view had, since a nine-patch
	 * background replaces it.
	 */
	public static void updateBackgroundResourceWithRetainedPadding(View view, int resId) {
		int left = view.getPaddingLeft();
		int top = view.getPaddingTop();
		int right = view.getPaddingRight();
		int bottom = view.getPaddingBottom();
		view.setBackgroundResource(resId);
		view.setPadding(left, top, right, bottom);
	}

	/**
	 * Focuses the view and shows the soft keyboard for it.
	 */
	public static void openSoftKeyboardForView(View view) {
		view.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}
}
