/*
 * Stores a batch of route heads and then, if the newest route in it counts as a real trip, builds
 * an ObdDrivingData summary from the latest stored history rows and broadcasts it as a new record.
 * The summary fields come from the newest row, and its list of oil-per-mileage ratios covers up to
 * seven recent rows.
 */
package com.tencent.obd.core;

import android.content.Context;
import android.database.Cursor;

import com.tencent.obd.core.data.RouteHead;
import com.tencent.obd.provider.OBDProviderConfigs;
import com.tencent.obd.vo.ObdDrivingData;

import java.util.ArrayList;
import java.util.List;

class InsertHistoryAndRecordTask implements Runnable {
	final HistoryDataSyncManager syncer;
	List<RouteHead> histories;
	Context context;

	InsertHistoryAndRecordTask(HistoryDataSyncManager syncer, List histories,
			Context context) {
		this.syncer = syncer;
		this.histories = histories;
		this.context = context;
	}

	public void run() {
		// Insertion happens before any filter, so every batch is stored even when no record is
		// broadcast.
		syncer.historyProvider.insertHistorys(context, histories);
		long limit = 60;
		RouteHead newestRoute;
		// Which end holds the newest route depends on the syncer's read direction.
		if (syncer.forward) {
			newestRoute = histories.get(0);
		} else {
			newestRoute = histories.get(histories.size() - 1);
		}
		// A route must pass all four thresholds (duration 60, mileage 100, top speed 10, average
		// speed 5); failing any one ends the task silently.
		if (newestRoute.mEndTime - newestRoute.mStartTime < limit) {
			return;
		}
		if (newestRoute.mRouteMileage < 100) {
			return;
		}
		if (newestRoute.mTopSpeed < 10) {
			return;
		}
		if (newestRoute.mAverageSpeed < 5) {
			return;
		}
		// 获取数据库中最近的历史记录
		Cursor cursor = null;
		// limit is reused as the lower bound on history_start_time for the query.
		limit = 31334400;
		String selection = "history_start_time >?";
		String[] selectionArgs = { String.valueOf(limit) };
		try {
			// LIMIT 7 is carried inside the sort-order argument, which caps the result at the
			// seven newest rows.
			cursor = context.getContentResolver().query(
					OBDProviderConfigs.ObdHistory.CONTENT_URI, null, selection,
					selectionArgs,
					"history_start_time DESC LIMIT 7 OFFSET 0");
			if (cursor == null) {
				return;
			}
			// The first row, the latest by start time, fills the single-trip fields.
			if (cursor.moveToNext()) {
				ObdDrivingData driveData = new ObdDrivingData();

				// 行驶开始时间
				driveData.setStartTime(cursor.getLong(cursor
						.getColumnIndex("history_start_time")) * 1000L);
				// 行驶结束时间
				driveData.setEndTime(cursor.getLong(cursor
						.getColumnIndex("history_end_time")) * 1000L);
				// 最大行驶速度
				driveData.setMaxSpeed((cursor.getInt(cursor
						.getColumnIndex("history_highest_speed"))));
				// 平均行驶速度
				driveData.setAverageSpeed((cursor.getInt(cursor
						.getColumnIndex("history_average_speed"))));
				// 总里程
				int mileageIndex = cursor.getColumnIndex("history_mileage");
				driveData.setMileage((cursor.getLong(mileageIndex)));
				// 本次开车花的钱
				driveData.setMoneyCost((cursor.getFloat(cursor
						.getColumnIndex("history_oil_cost"))));
				// 本次开车节约的钱
				driveData.setMoneyWaste(cursor.getFloat(cursor
						.getColumnIndex("history_oil_target_save_cost")));
				// 本次开车用的油
				int oilIndex = cursor.getColumnIndex("history_oil");
				driveData.setOilCost((cursor.getFloat(oilIndex)));
				// 本次开车节约的油
				driveData.setOilWaste((cursor.getFloat(cursor
						.getColumnIndex("history_oil_target_save_consumption"))));
				// 最近7次油耗时速
				ArrayList<Double> recentOilCostSpeedList = new ArrayList<Double>();
				// Rewinds so that the first row is also included in the ratio list.
				cursor.moveToFirst();
				// The double division does not throw on zero mileage; it yields an infinite or NaN
				// value.
				recentOilCostSpeedList.add((double) cursor.getFloat(oilIndex)
						/ cursor.getLong(mileageIndex));
				while (cursor.moveToNext()) {
					recentOilCostSpeedList.add((double) cursor.getFloat(oilIndex)
							/ cursor.getLong(mileageIndex));
				}
				driveData.setRecentOilCostSpeedList(recentOilCostSpeedList);
				RecordCreateBroadcast.getInstance().broadcastRecordCreate(
						context, driveData);
			}
		} finally {
			// The cursor is closed on every path, including an early return inside the try block.
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
