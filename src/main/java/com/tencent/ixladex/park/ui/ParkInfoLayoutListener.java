/*
 * One-shot layout callback that loads the parking photo once the photo view has been laid out.
 */
package com.tencent.ixladex.park.ui;

import android.view.ViewTreeObserver;

class ParkInfoLayoutListener
	implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

	ParkInfoLayoutListener(LastParkingInfoDisplayActivity lastparkinginfodisplayactivity)
	{
		activity = lastparkinginfodisplayactivity;
	}

	public void onGlobalLayout()
	{
		// Unregistering first means later layout passes do not load the photo again.
		activity.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.loadParkPhoto();
	}

	final LastParkingInfoDisplayActivity activity;
}
