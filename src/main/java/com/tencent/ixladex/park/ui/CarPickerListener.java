/*
 * Click handler for the lift picker's confirm button: it closes the dialog and, when a lift was
 * chosen, shows it and routes the activity to that lift.
 */
package com.tencent.ixladex.park.ui;

import android.view.View;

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
		String liftName = activity.pickDialog.getCurrentValue();
		int liftIndex = activity.pickDialog.getCurrentIndex();
		// A null value means nothing was picked, so the label, POI id and route all stay as they
		// were.
		if (liftName != null)
		{
			activity.liftNameView.setText(liftName);
			activity.liftPoiId = activity.getPoiIdByIndex(liftIndex);
			activity.showRouteToLift();
			activity.updateRouteFlag();
		}
	}

	final FindCarActivity activity;
}
