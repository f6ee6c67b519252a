package com.tencent.ixladex.park.ui;

import android.app.Activity;

import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.park.manager.ParkingJudgeManager;

/**
 * Watches ParkingJudgeManager for the main page: when the car has entered a parking lot, the
 * announcement is read and the trace or detail page opens from the given activity.
 */
public class ParkEnterObserver implements Observer {
	final Activity activity;

	public ParkEnterObserver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int state, Object param) {
		if (state == ParkingJudgeManager.PARK_ENTERED) {
			ParkPageHelper.onEnterParkingLot(activity);
		}
	}
}
