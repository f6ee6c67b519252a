/*
 * Reacts to edits of the parking position field. It always refreshes the confirm button. When an
 * offline lot is loaded and the engine knows the typed code, it stores that code and its 2D point
 * in the parking info and redraws the map.
 */
package com.tencent.ixladex.park.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.map.parkinglot.Parking2DPoint;

class ParkPositionWatcher
	implements TextWatcher
{

	ParkPositionWatcher(ParkDetailWithMapActivity parkdetailwithmapactivity)
	{
		activity = parkdetailwithmapactivity;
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
		if(activity.parkingInfo != null)
		{
			int l;
			if(activity.positionEdit.getText() != null)
			{
				// An unknown code, a null engine or no offline lot leaves the stored position and
				// point as they were.
				if(activity.offlineParkExists && activity.mParkingLotEngine != null && activity.mParkingLotEngine.isParkingPositionExist(activity.positionEdit.getText().toString()))
				{
					activity.parkingInfo.setParkPosition(activity.positionEdit.getText().toString());
					l = activity.mParkingLotEngine.getParkingPositionId(activity.positionEdit.getText().toString());
					Parking2DPoint parking2dpoint = activity.mParkingLotEngine.getParkingPoint(l);
					activity.parkingInfo.setParking2DPoint(parking2dpoint);
					activity.refreshMapView();
					return;
				}
			} else
			{
				return;
			}
		}
	}

	final ParkDetailWithMapActivity activity;
}
