/*
 * Click handler that switches the map-based detail activity into edit mode, doing nothing when
 * edit mode is already on.
 */
package com.tencent.ixladex.park.ui;

import android.view.View;

class ParkDetailExpandListener
	implements android.view.View.OnClickListener
{

	ParkDetailExpandListener(ParkDetailWithMapActivity parkdetailwithmapactivity)
	{
		activity = parkdetailwithmapactivity;
	}

	public void onClick(View view)
	{
		if(!activity.isInEditMode)
			activity.setEditMode(true);
	}

	final ParkDetailWithMapActivity activity;
}
