package com.tencent.ixladex.park.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.ixladex.park.ui.ParkTraceLog;
import com.tencent.ixladex.sns.util.Log;

/**
 * Log-only: requested on every fix and every star loss, and its result never changes manager
 * state.
 */
class ParkingJudgeManager$ParkOBDResultReceiverForLog extends ResultReceiver {
	final ParkingJudgeManager manager;

	public ParkingJudgeManager$ParkOBDResultReceiverForLog(
			ParkingJudgeManager parkingjudgemanager, Handler handler) {
		super(handler);
		manager = parkingjudgemanager;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);
		if (1 == resultCode && resultData != null) {
			double res = resultData
					.getDouble("com.tencent.ixladex.EXTRA_RESULT");
			Log.d("annie","getRelativeHeight" + res);
			ParkTraceLog.getInstance().logParkEnter("getRelativeHeight" + res);
		}
	}
}
