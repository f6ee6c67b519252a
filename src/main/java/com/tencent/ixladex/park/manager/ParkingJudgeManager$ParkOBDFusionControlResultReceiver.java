package com.tencent.ixladex.park.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.ixladex.park.ui.ParkTraceLog;
import com.tencent.ixladex.sns.util.Log;

/**
 * Shared by fusion start and stop; only result code 1 is logged, and other codes change no manager
 * state.
 */
class ParkingJudgeManager$ParkOBDFusionControlResultReceiver extends ResultReceiver {
	final ParkingJudgeManager manager;

	public ParkingJudgeManager$ParkOBDFusionControlResultReceiver(
			ParkingJudgeManager parkingjudgemanager, Handler handler) {
		super(handler);
		manager = parkingjudgemanager;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);
		if (1 == resultCode) {
			Log.d("annie","START_SUCCESS");
			ParkTraceLog.getInstance().logParkEnter("start/stop fusion success");
		}
	}
}
