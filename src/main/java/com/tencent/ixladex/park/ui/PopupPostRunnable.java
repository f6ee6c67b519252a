/*
 * When run, posts a second runnable to the overlay's handler, and that runnable adds the parking
 * popup view to the map activity.
 */
package com.tencent.ixladex.park.ui;

import com.tencent.ixladex.MapActivity;

class PopupPostRunnable
	implements Runnable
{

	PopupPostRunnable(ParkPosOverlay parkposoverlay, MapActivity mapactivity)
	{
		overlay = parkposoverlay;
		activity = mapactivity;
	}

	public void run()
	{
		overlay.handler.post(new PopupViewRunnable(this));
	}

	final MapActivity activity;
	final ParkPosOverlay overlay;
}
