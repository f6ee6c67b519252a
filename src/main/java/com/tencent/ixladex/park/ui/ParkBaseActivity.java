/*
 * Base activity for parking screens. It creates a ParkingLotEngine on create, using offline lot
 * data from the city data park directory, and tears it down on destroy. onCreate builds the engine
 * before reading the current park id, name and map flag from ParkingJudgeManager, so subclasses
 * that call super.onCreate first find both ready. Helpers turn a height into a rough floor number
 * and a floor id into its name through the engine.
 */
package com.tencent.ixladex.park.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.tencent.map.parkinglot.ParkingFloor;
import com.tencent.map.parkinglot.ParkingLotEngine;
import com.tencent.map.parkinglot.ParkingLotEngineAdapter;
import com.tencent.map.parkinglot.ParkingLotView;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.park.manager.ParkingJudgeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class ParkBaseActivity extends FragmentActivity {

	/**
	 * Copied from ParkingJudgeManager in initParms and read through isWithMap.
	 */
	private boolean withMap = false;
	protected String EMPTY_STR = "";

	/**
	 * Never null or empty after initParms, because an empty id becomes "-1".
	 */
	protected String mParkingLotId;
	protected String mParkingLotName;
	private ParkingLotEngineAdapter parkingLotAdapter;

	protected ParkingLotEngine mParkingLotEngine;
	protected ParkingLotView mParkingLotView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initParkingLotEngine();
		initParms();
	}
	
	@Override
	protected void onDestroy() {
		// After the framework teardown, destroyParkingLot sets the engine, view and adapter to
		// null, so later code must null-check them.
		super.onDestroy();
		//destoryEngine 隐藏在destroyParkingLot中，后者负责清理全部资源
		destroyParkingLot(); //销毁ParkingLot
	}
	
	
	/**
	 * 初始化停车场参数
	 */
	protected void initParms() {
		mParkingLotId = ParkingJudgeManager.getInstance().getParkId();
		mParkingLotName = ParkingJudgeManager.getInstance().getParkName();

		// 确保停车场ID不为空
		if (TextUtils.isEmpty(mParkingLotId)) {
			mParkingLotId = "-1";
		}
		
		withMap = ParkingJudgeManager.getInstance().isWithMap();
	}

	/**
	 * 初始化地下停车场引擎
	 */
	private void initParkingLotEngine() {
		File offlineParkingDir = CityDataLocalMgr.getInstance()
				.getParkDataDir();

		// 初始化停车场引擎
		mParkingLotEngine = new ParkingLotEngine();

		// The adapter is kept in a field for the engine's lifetime and is released in
		// destroyParkingLot.
		parkingLotAdapter = new ParkBaseEngineAdapter(this, offlineParkingDir);
		mParkingLotEngine.initEngine(this, parkingLotAdapter);
	}

	/**
	 * 销毁地下停车场引擎
	 */
	protected void destroyParkingLot() {
		
		ParkTraceLog.getInstance().logCarTrace("destroy parkinglot in parkbase activity");
		
		if (mParkingLotView != null) {
			mParkingLotView.destroyDrawingCache();
		}
		if (mParkingLotEngine != null) {
			mParkingLotEngine.destoryEngine();
		}
		
		mParkingLotEngine = null;
		mParkingLotView = null;
		
		parkingLotAdapter = null; //清理引用 : parkingLotAdapter
	}

	protected boolean isWithMap() {
		return withMap;
	}

	/**
	 * 按高度粗略估算楼层
	 */
	protected int getGuessFloor(int floor) {

		// Uses only the magnitude, divided by 5 with truncation: -12 gives 2, and 4 gives 0.
		if (floor < 0) {
			floor = -floor;
		}
		int result = floor / 5;

		return result;
	}

	protected String getFloorName(int floor) {
		// Returns the empty string when the engine is gone or not initialized, and also when no
		// floor has this id.
		if (mParkingLotEngine == null || !mParkingLotEngine.isInitialized()) {
			return EMPTY_STR;
		}

		ArrayList<ParkingFloor> floors = (ArrayList<ParkingFloor>) mParkingLotEngine.getParkingFloors();

		if (floors != null) {
			for (Iterator<ParkingFloor> iterator = floors.iterator(); iterator
					.hasNext();) {
				ParkingFloor entity = iterator.next();
				if (entity.floorId == floor) {
					return entity.floorName;
				}
			}
		}
		return EMPTY_STR;
	}

}
