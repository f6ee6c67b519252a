/*
 * Applies the floor level chosen in the picker dialog to the parking record, the floor label and
 * the parking-lot engine, then redraws the map.
 */
package com.tencent.ixladex.park.ui;

import android.view.View;

import com.tencent.map.parkinglot.ParkingFloor;

class ParkLevelPickListener
	implements android.view.View.OnClickListener


{
	ParkLevelPickListener(ParkDetailWithMapActivity parkdetailwithmapactivity)
	{
		activity = parkdetailwithmapactivity;
	}

	public void onClick(View view)
	{
		activity.pickDialog.dismiss();
		String level = activity.pickDialog.getCurrentValue();
		// A null or empty choice is ignored, so the record, label and map keep their current
		// floor.
		if (level != null && !"".equals(level))
		{
			activity.parkingInfo.setParkLevel(level);
			activity.floorText.setText(level);
			activity.updateConfirmButton();
			if (activity.parkingInfo.getParkLevel() != null)
			{
				ParkingFloor parkingfloor = activity.getFloorByName(activity.parkingInfo.getParkLevel());
				// A level with no matching floor yields -1, and -1 is also used when the stored
				// level reads back null.
				int floorId;
				if (parkingfloor != null)
					floorId = parkingfloor.floorId;
				else
					floorId = -1;
				activity.mParkingLotEngine.setFloorId(floorId);
			} else
			{
				activity.mParkingLotEngine.setFloorId(-1);
			}
			activity.refreshMapView();
		}
	}

	final ParkDetailWithMapActivity activity;
}
