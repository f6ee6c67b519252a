/*
 * Receives simulated fusion points, runs each one through the trace manager, and shows any matched
 * result as the car's position; end of data turns the engine off and closes the trace.
 */
package com.tencent.ixladex.park.ui;

import com.tencent.ixladex.park.manager.ParkTraceManager;
import com.tencent.obd.core.data.MatchedFusionData;
import com.tencent.obd.core.data.RawFusionData;

class ParkSimuDataListener
	implements SimuDataCallback
{

	ParkSimuDataListener(ParkSimuActivity parksimuactivity)
	{
		activity = parksimuactivity;
	}

	public void onDataReceived(RawFusionData rawfusiondata)
	{
		MatchedFusionData matchedfusiondata = ParkTraceManager.getInstance().processPoint(rawfusiondata);
		// A null match skips the update, so the last shown position and matched point stay.
		if(matchedfusiondata != null)
		{
			activity.mCurrentMatchedPoint = matchedfusiondata;
			activity.updateCarPosition(matchedfusiondata);
		}
	}

	public void onDataEnd()
	{
		activity.onEngineOff();
		activity.closeParkTrace();
	}

	final ParkSimuActivity activity;
}
