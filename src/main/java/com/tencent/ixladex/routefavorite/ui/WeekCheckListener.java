/*
 * Toggles a day button's check mark on the weekday screen and mirrors it in the seven low bits of
 * weekFlags, from btn1 as 0x40 down to btn7 as 0x01; the back controls leave the screen.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;
import android.widget.CheckedTextView;

import com.tencent.ixladex.R;

class WeekCheckListener implements View.OnClickListener
{
	final RouteFavoriteWeekState weekState;
	WeekCheckListener(RouteFavoriteWeekState theState)
	{
		this.weekState = theState;
	}
	
	@Override
	public void onClick(View view)
	{
		CheckedTextView checkView = null;
		if (view instanceof CheckedTextView) {
			checkView = (CheckedTextView) view;
		}
		if (checkView != null) {
			// The check state flips before the switch, so each case reads the new value.
			checkView.setChecked(!checkView.isChecked());
		}
		switch(view.getId())
		{
		case R.id.btnBack :
		case R.id.back :
			weekState.onBackKey();
			break;
			
		case R.id.btn1 :
			if (checkView.isChecked()) {
				// Each set ORs in one bit, and each clear ANDs with the other six low bits, which
				// also drops any bit above 0x40. Example: from 0x00, checking btn1 gives 0x40,
				// checking btn7 gives 0x41, and unchecking btn1 gives 0x41 & 0x3F = 0x01.
				weekState.weekFlags |= 0x40;
			}
			else
				weekState.weekFlags &= 0x3F;
			break;
			
		case R.id.btn2 :
			if (checkView.isChecked()) {
				weekState.weekFlags |= 0x20;
			}
			else
				weekState.weekFlags &= 0x5F;
			break;
			
		case R.id.btn3 :
			if (checkView.isChecked()) {
				weekState.weekFlags |= 0x10;
			}
			else
				weekState.weekFlags &= 0x6F;
			break;
			
		case R.id.btn4 :
			if (checkView.isChecked()) {
				weekState.weekFlags |= 0x08;
			}
			else
				weekState.weekFlags &= 0x77;
			break;
			
		case R.id.btn5 :
			if (checkView.isChecked()) {
				weekState.weekFlags |= 0x04;
			}
			else
				weekState.weekFlags &= 0x7B;
			break;
			
		case R.id.btn6 :
			if (checkView.isChecked()) {
				weekState.weekFlags |= 0x02;
			}
			else
				weekState.weekFlags &= 0x7D;
			break;
			
		case R.id.btn7 :
			if (checkView.isChecked()) {
				weekState.weekFlags |= 0x01;
			}
			else
				weekState.weekFlags &= 0x7E;
			break;
		}
	}
}
