package com.tencent.ixladex.park.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.park.manager.ParkTraceManager;
import com.tencent.ixladex.park.manager.ParkingJudgeManager;
import com.tencent.map.parkinglot.Parking2DPoint;
import com.tencent.map.parkinglot.ParkingLotView;
import com.tencent.obd.core.data.FusionDataCache;
import com.tencent.obd.core.data.MatchedFusionData;

/**
 * 停车场内跟踪页: follows the car through the parking lot on its map, from the matched fusion data that
 * the OBD side caches (ParkTraceLoaderCallbacks). When the engine goes off, or the user says the car is
 * parked, the park detail page opens with the last matched point.
 */
public class ParkTraceActivity extends ParkBaseActivity implements Observer {

	/** The last point matched to the lot's map; null until the first one. */
	MatchedFusionData mCurrentMatchedPoint;

	private ParkTraceHandler handler;
	private TextView floorText;
	private TextView positionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.park_trace_layout);
		((TextView) findViewById(R.id.title_center_text)).setText(mParkingLotName);
		floorText = (TextView) findViewById(R.id.park_trace_floor);
		positionText = (TextView) findViewById(R.id.park_trace_position);
		findViewById(R.id.back_button).setOnClickListener(new ParkTraceCloseListener(this));
		findViewById(R.id.park_trace_button).setOnClickListener(new ParkTraceButtonListener(this));
		findViewById(R.id.park_list_entry).setOnClickListener(new ParkListEntryListener(this));
		mParkingLotView = (ParkingLotView) findViewById(R.id.mLotView);
		mParkingLotView.inflateView(true);
		handler = new ParkTraceHandler(this, this);
		ParkingJudgeManager.getInstance().registerObserver(this);
		showLot();
		getSupportLoaderManager().initLoader(0, null, new ParkTraceLoaderCallbacks(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		mParkingLotView.onPause();
	}

	@Override
	protected void onDestroy() {
		ParkingJudgeManager.getInstance().unregisterObserver(this);
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/** The lot's map, once it is here, and the trace on its floors. */
	final void showLot() {
		if (mParkingLotEngine.isOfflineParkExist(mParkingLotId)) {
			mParkingLotEngine.setParkingLot(mParkingLotId);
			mParkingLotView.populate(mParkingLotEngine, mParkingLotId);
		}
		startTrace();
	}

	protected void startTrace() {
		ParkTraceManager.getInstance().init(mParkingLotEngine);
	}

	/**
	 * The judge's states may come from any thread; the engine going off is handled on the UI thread,
	 * and so is the lot's map, whose download starts when the car enters (often after this page opened).
	 */
	public void onResult(int state, Object param) {
		if (state == ParkingJudgeManager.ENGINE_STATE_OFF) {
			handler.sendEmptyMessage(1);
		} else if (state == ParkingJudgeManager.MAP_DOWNLOAD) {
			handler.post(new Runnable() {
				public void run() {
					showLot();
				}
			});
		}
	}

	final void handleTraceMessage() {
		onEngineOff();
	}

	final void onTraceButtonClick() {
		onEngineOff();
	}

	/** The newest cache row from the loader; null when the cache is empty. */
	final void onFusionDataLoaded(FusionDataCache cache) {
		if (cache == null || cache.mData == null || cache.mData.isEmpty()) {
			return;
		}
		mCurrentMatchedPoint = cache.mData.get(cache.mData.size() - 1);
		updateCarPosition(mCurrentMatchedPoint);
	}

	final void updateCarPosition(MatchedFusionData data) {
		if (mParkingLotEngine == null) {
			return;
		}
		mParkingLotEngine.setFloorId(data.mLevelId);
		floorText.setText(getFloorName(data.mLevelId));
		Parking2DPoint point = new Parking2DPoint(data.mX, data.mY);
		com.tencent.map.parkinglot.ParkingPosition position = mParkingLotEngine.getParkingPosition(point);
		positionText.setText(position == null ? EMPTY_STR : position.positionName);
		mParkingLotView.updateCarMapPosition(data.mLevelId, point, data.mAngle);
		mParkingLotView.requestRender();
	}

	/** The car is parked: the detail page opens with where it was last matched, and the trace ends. */
	final void onEngineOff() {
		ParkPageHelper.enterParkDetailPage(this, mCurrentMatchedPoint, false, false);
		finish();
	}
}
