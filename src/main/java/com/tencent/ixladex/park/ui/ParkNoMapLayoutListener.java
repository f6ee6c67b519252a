/*
 * One-shot layout callback that loads the photo preview once the photo view has been laid out.
 */
package com.tencent.ixladex.park.ui;

import android.view.ViewTreeObserver;

class ParkNoMapLayoutListener
	implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

	ParkNoMapLayoutListener(ParkDetailWithoutMapActivity parkdetailwithoutmapactivity)
	{
		activity = parkdetailwithoutmapactivity;
	}

	public void onGlobalLayout()
	{
		// Unregistering first means later layout passes do not load the preview again.
		activity.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.loadPhotoPreview();
	}

	final ParkDetailWithoutMapActivity activity;
}
