/*
 * Shows a parking-lot view and moves a car marker along fused OBD positions. onCreate builds the
 * ParkingLotEngine, populates the view with it and registers ParkLogLoaderCallbacks on a support
 * loader. refreshCarTrace turns a FusionDataCache into marker moves and an id label.
 * startFusionPolling and stopFusionPolling swap the OBD pollers, and onStop/onResume pause and
 * resume fusion so it runs only while the screen is visible; the screen stays on throughout.
 */
package com.tencent.ixladex.park.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.map.parkinglot.ParkingLotEngine;
import com.tencent.map.parkinglot.ParkingLotView;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.park.manager.ParkTraceManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.data.FusionDataCache;
import com.tencent.obd.core.data.MatchedFusionData;

import java.io.File;

public class ParkLogActivity extends FragmentActivity {

	/**
	 * Default lot id passed to populate in initViews.
	 */
	protected String mParkingLotId = "-1";

	protected ParkingLotView mParkingLotView;
	protected ParkingLotEngine mParkingLotEngine;
	private LoaderManager loaderManager;
	private View leftButtonView;
	private View rightButtonView;
	private TextView currentIdText;
	/**
	 * mFusionPolling is true between start and stop; mResumeFusion marks polling paused by onStop
	 * so onResume restarts it.
	 */
	private boolean mFusionPolling;
	private boolean mResumeFusion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.park_log_layout);

		initViews();
		initLoaderManager();

		Log.i("ParkLogActivity", "obd rom version: "
				+ GlobalConfigHelper.getFloat("OBD_CURRENT_FW_VERSION"));
	}

	private void initLoaderManager() {
		loaderManager = getSupportLoaderManager();

		// initLoader reuses an existing loader with this id, for example after a configuration
		// change, instead of creating a new one.
		loaderManager
				.initLoader(1542035, null, new ParkLogLoaderCallbacks(ParkLogActivity.this));
	}

	private void initViews() {
		leftButtonView = findViewById(R.id.park_log_left);
		rightButtonView = findViewById(R.id.park_log_right);

		currentIdText = (TextView) findViewById(R.id.park_log_current_id);

		leftButtonView.setOnClickListener(new ParkLogFirstButtonListener(this));

		rightButtonView.setOnClickListener(new ParkLogSecondButtonListener(this));

		mParkingLotView = (ParkingLotView) findViewById(R.id.parking_log_mark);
		mParkingLotView.inflateView();

		// The engine must exist before populate receives it.
		initParkingLot();
		mParkingLotView.populate(mParkingLotEngine, mParkingLotId);
	}

	/**
	 * Switches the OBD log file, halts history, trouble-code, TPMS and VOC polling, then starts
	 * fusion with high-rate data polling and enters ParkTraceManager with -1.
	 */
	final void startFusionPolling() {
		ParkTraceLog.getInstance().changeOBDLogFile();

		OBDManager.getInstance().stopHistoryDataReadPolling();
		OBDManager.getInstance().stopTroubleCodeReadPolling();
		OBDManager.getInstance().stopTPMSDataReadPolling();
		OBDManager.getInstance().stopVocDataReadPolling();
		Log.i("ParkLogActivity", "start ");
		OBDManager.getInstance().startFusion(this, null);
		OBDManager.getInstance().startFusionDataPollingHigh(this);
		ParkTraceManager.getInstance().onEnter(-1);
		mFusionPolling = true;
	}

	/**
	 * Reverses startFusionPolling: the four other pollers are started or restarted with the
	 * application context, then fusion data polling and fusion itself stop.
	 */
	final void stopFusionPolling() {
		OBDManager.getInstance().startHistoryDataReadPolling(
				getApplicationContext());
		OBDManager.getInstance().startTroubleCodeReadPolling(
				getApplicationContext());
		OBDManager.getInstance().restartTPMSDataReadPolling(
				getApplicationContext());
		OBDManager.getInstance().restartVocDataReadPolling(
				getApplicationContext());
		Log.i("ParkLogActivity", "stop ");
		OBDManager.getInstance().stopFusionDataPolling();
		OBDManager.getInstance().stopFusion(this, null);
		mFusionPolling = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mResumeFusion) {
			mResumeFusion = false;
			startFusionPolling();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only running polling is stopped and flagged for restart, so onResume never starts
		// polling that was off.
		if (mFusionPolling) {
			stopFusionPolling();
			mResumeFusion = true;
		}
	}

	public void refreshCarTrace(FusionDataCache data) {

		// Each entry moves the car in turn, so the marker and id label end at the last entry; a
		// null cache changes nothing.
		if (data != null) {
			for (MatchedFusionData fusionData : data.mData) {
				updateCarPosition(fusionData);
			}
		}
	}

	private void initParkingLot() {
		File parkDataDir = CityDataLocalMgr.getInstance().getParkDataDir();
		mParkingLotEngine = new ParkingLotEngine();
		mParkingLotEngine.initEngine(this, new ParkLogEngineAdapter(this,
				parkDataDir));
	}


	private void updateCarPosition(MatchedFusionData fusionData) {
		Log.i("ParkLogActivity", "update car position");

		mParkingLotView.updateCar3DPosition(fusionData.mX, fusionData.mY,
				fusionData.mZ);

		// The label reads "current id:" followed by the entry's id.
		currentIdText.setText("当前id：" + fusionData.mId);
	}

}
