/*
 * Text watcher that asks the no-map detail activity to refresh its confirm button on every text
 * change; the before and after callbacks do nothing.
 */
package com.tencent.ixladex.park.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ParkNoMapTextWatcher
	implements TextWatcher
{

	ParkNoMapTextWatcher(ParkDetailWithoutMapActivity parkdetailwithoutmapactivity)
	{
		activity = parkdetailwithoutmapactivity;
	}

	public void afterTextChanged(Editable editable)
	{
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		activity.updateConfirmButton();
	}

	final ParkDetailWithoutMapActivity activity;
}
