/*
 * Runs the park trace page on simulated OBD data. Each resume registers a new listener with
 * SimuOBDData and starts it, and each stop halts it. startTrace only initialises ParkTraceManager
 * with the parking-lot engine.
 */
package com.tencent.ixladex.park.ui;

import com.tencent.ixladex.park.manager.ParkTraceManager;

public class ParkSimuActivity extends ParkTraceActivity {

	private SimuDataCallback obdDataListener;

	@Override
	protected void onResume() {
		super.onResume();
		simuData();
	}

	@Override
	protected void startTrace() {
		ParkTraceManager.getInstance().init(mParkingLotEngine);
	}

	final void closeParkTrace() {
		ParkTraceManager.getInstance().close();
	}

	protected void simuData() {
		obdDataListener = new ParkSimuDataListener(this);
		SimuOBDData.getInstance().setParams(this, obdDataListener);
		SimuOBDData.getInstance().start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SimuOBDData.getInstance().stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		obdDataListener = null;
	}
}
