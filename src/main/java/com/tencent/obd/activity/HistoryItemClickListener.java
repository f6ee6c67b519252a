/*
 * Turns a tap on a history row into an ObdDrivingData object for ObdDrivingDetailActivity. The
 * row's cursor supplies the times, speeds, mileage, cost and oil figures. The same cursor is then
 * walked forward from that row to gather up to seven oil-per-mileage ratios, and the object goes
 * into the intent under its class's simple name.
 */
package com.tencent.obd.activity;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.vo.ObdDrivingData;

import java.util.ArrayList;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final ObdHistoryListActivity activity;

    HistoryItemClickListener(ObdHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The list position is shifted down by one to get the adapter row.
        Cursor cur = (Cursor) activity.adapter.getItem(position - 1);
        if (cur == null) {
            Log.e(ObdHistoryListActivity.TAG, "cursor == null");
            return;
        }

        StatServiceUtil.trackEvent(StatisticsKey.OBD_NAVIGATION_DETAIL);

        Intent intent = new Intent(activity, ObdDrivingDetailActivity.class);

        ObdDrivingData drivingData = new ObdDrivingData();
        // Stored times are seconds; multiplying by 1000 gives milliseconds, so 1400000000 becomes
        // 1400000000000.
        drivingData.setStartTime(cur.getLong(cur
                .getColumnIndex("history_start_time")) * 1000);
        drivingData.setEndTime(cur.getLong(cur
                .getColumnIndex("history_end_time")) * 1000);
        drivingData.setMaxSpeed((double) cur
                .getInt(cur.getColumnIndex("history_highest_speed")));
        drivingData.setAverageSpeed((double) cur
				.getInt(cur.getColumnIndex("history_average_speed")));
        drivingData.setMileage((double) cur
                .getLong(cur.getColumnIndex("history_mileage")));
        drivingData.setMoneyCost((double) cur
                .getFloat(cur.getColumnIndex("history_oil_cost")));
        drivingData
                .setMoneyWaste((double) cur
                        .getFloat(cur
                                .getColumnIndex("history_oil_target_save_cost")));
        drivingData.setOilCost((double) cur.getFloat(cur
                .getColumnIndex("history_oil")));
        drivingData
                .setOilWaste((double) cur
                        .getFloat(cur
                                .getColumnIndex("history_oil_target_save_consumption")));
        // collect up to seven recent oil-per-mileage rates, skipping trips without mileage
        final int width = 7;
        ArrayList<Double> recentSpeeds = new ArrayList<Double>();
        int count = 0;
        // The walk starts at the clicked row, so it covers that trip and the rows after it. A row
        // with zero mileage is passed over without counting, and the loop stops at the cursor end
        // even if fewer than seven ratios were found. For example, oil 400 over mileage 5000 adds
        // 0.08. The cursor is left after the last row read, not on the clicked row.
        while (count < width && !cur.isAfterLast()) {
			float oil = cur.getFloat(cur.getColumnIndex("history_oil"));
			double miles = cur.getLong(cur.getColumnIndex("history_mileage"));
			if (miles > 0.0d) {
				recentSpeeds.add(oil / miles);
				count++;
			}
			cur.moveToNext();
		}
        drivingData.setRecentOilCostSpeedList(recentSpeeds);
        intent.putExtra(ObdDrivingData.class.getSimpleName(), drivingData);
        activity.startActivity(intent);
    }

}
