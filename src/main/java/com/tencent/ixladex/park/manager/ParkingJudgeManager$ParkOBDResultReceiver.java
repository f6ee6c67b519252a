package com.tencent.ixladex.park.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.ixladex.park.ui.ParkTraceLog;
import com.tencent.ixladex.park.util.ParkConstants;

class ParkingJudgeManager$ParkOBDResultReceiver extends ResultReceiver {
	final ParkingJudgeManager manager;

	public ParkingJudgeManager$ParkOBDResultReceiver(
			ParkingJudgeManager parkingjudgemanager, Handler handler) {
		super(handler);
		manager = parkingjudgemanager;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);
		if (1 == resultCode && resultData != null) {
			double res = resultData.getDouble("com.tencent.ixladex.EXTRA_RESULT");
			ParkTraceLog.getInstance().logParkEnter("getRelativeHeight:" + res);
			// Needs a magnitude of at least HEIGHT_AVAILIBLE and a sign matching the first floor;
			// the cast truncates, e.g. -2.7 is checked as -2.
			if ((res >= ParkConstants.HEIGHT_AVAILIBLE || res <= -ParkConstants.HEIGHT_AVAILIBLE)
					&& manager.isHeightMatchFloor((int) res)) {
				// Positive means above ground; a failing reading sets nothing and requests no
				// list.
				if (res > 0.0) {
					manager.underGround = false;
				} else {
					manager.underGround = true;
				}
				ParkTraceLog.getInstance().logParkEnter("getRelativeHeight合法，去网络拉数据");
				manager.getParkListNearby();
			}
		}
	}
}
