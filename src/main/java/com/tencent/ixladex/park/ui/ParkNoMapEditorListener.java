/*
 * Editor-action handler for a text field on the no-map detail screen that hides the soft keyboard
 * when the action comes from an Enter key event.
 */
package com.tencent.ixladex.park.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ParkNoMapEditorListener
	implements TextView.OnEditorActionListener
{

	ParkNoMapEditorListener(ParkDetailWithoutMapActivity parkdetailwithoutmapactivity)
	{
		activity = parkdetailwithoutmapactivity;
	}

	public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
	{
		// 软键盘动作触发时 keyevent 为 null
		if(keyevent != null && keyevent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
		{
			// Hides the keyboard only for an Enter key event.
			InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmethodmanager.hideSoftInputFromWindow(textview.getWindowToken(), 0);
		}
		// Returning true marks every editor action as consumed, including soft-keyboard actions,
		// so the field's default action handling is skipped.
		return true;
	}

	final ParkDetailWithoutMapActivity activity;
}
