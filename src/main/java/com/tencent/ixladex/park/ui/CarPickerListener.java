package com.tencent.ixladex.park.ui;

import android.view.View;

/**
 * Applies the lift picked in pickDialog: shows its name, stores its POI id and redraws the route.
 */
class CarPickerListener
	implements View.OnClickListener
{

	CarPickerListener(FindCarActivity findcaractivity)
	{
		activity = findcaractivity;
	}

	public void onClick(View view)
	{
		activity.pickDialog.dismiss();
		String s = activity.pickDialog.getCurrentValue();
		int i = activity.pickDialog.getCurrentIndex();
		// A null value means nothing was picked; the dialog has already been dismissed either way.
		if (s != null)
		{
			activity.liftNameView.setText(s);
			activity.liftPoiId = activity.getPoiIdByIndex(i);
			activity.showRouteToLift();
			activity.updateRouteFlag();
		}
	}

	final FindCarActivity activity;
}
