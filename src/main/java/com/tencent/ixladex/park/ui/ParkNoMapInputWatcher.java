package com.tencent.ixladex.park.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

//自定义楼层，没有地图
class ParkNoMapInputWatcher
	implements TextWatcher
{

	ParkNoMapInputWatcher(ParkDetailWithoutMapActivity parkdetailwithoutmapactivity)
	{
		activity = parkdetailwithoutmapactivity;
	}

	public void afterTextChanged(Editable editable)
	{
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	/**
	 * The floor hint changes only while the device is connected. It hides once the field has text
	 * and shows again when the field empties, if hintShown is set.
	 */
	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		activity.updateConfirmButton();
		if(activity.deviceConnected)
			if(charsequence != null && charsequence.length() > 0)
				activity.floorHintLayout.setVisibility(View.GONE);
			else
			if(activity.hintShown)
				activity.floorHintLayout.setVisibility(View.VISIBLE);
	}

	final ParkDetailWithoutMapActivity activity;
}
