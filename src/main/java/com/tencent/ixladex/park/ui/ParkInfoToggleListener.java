/*
 * Click handler that switches the last-parking screen into map mode, doing nothing when map mode
 * is already active.
 */
package com.tencent.ixladex.park.ui;

import android.view.View;

class ParkInfoToggleListener
	implements android.view.View.OnClickListener
{

	ParkInfoToggleListener(LastParkingInfoDisplayActivity lastparkinginfodisplayactivity)
	{
		activity = lastparkinginfodisplayactivity;
	}

	public void onClick(View view)
	{
		if (!activity.mapMode)
		{
			activity.setMapMode(true);
		}
	}

	final LastParkingInfoDisplayActivity activity;
}
