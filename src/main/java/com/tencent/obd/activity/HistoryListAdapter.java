/*
 * Binds each history row from the cursor: a day-and-month date, start and end clock times,
 * duration, a coloured safety label, oil cost, and distance in kilometres. To group trips by day,
 * the date and scissors icon are hidden when the previous row falls on the same day. bindView
 * finds that day by stepping the cursor back one row and then forward again.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyTimeUti;
import com.tencent.ixladex.sns.util.ObdUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

class HistoryListAdapter extends CursorAdapter {

	final ObdHistoryListActivity activity;
	
	@SuppressWarnings("unused")
	private HashMap<Integer, Boolean> selectedItems = new HashMap<Integer, Boolean>();

	public HistoryListAdapter(ObdHistoryListActivity activity,
			Context context, Cursor c) {
		super(context, c, false);
		this.activity = activity;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.obd_history_list_element, parent, false);
		// CursorAdapter's getView also calls bindView after newView, so a new row is bound twice.
		bindView(convertView, context, cursor);
		return convertView;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		int position = cursor.getPosition();
		Log.d(ObdHistoryListActivity.TAG, "bindview, cursor position=" + position);

		TextView dateText = (TextView) view.findViewById(R.id.date);
		TextView timeText = (TextView) view.findViewById(R.id.time);
		TextView durationText = (TextView) view.findViewById(R.id.duration);
		TextView safetyText = (TextView) view.findViewById(R.id.safety);
		TextView fuelText = (TextView) view.findViewById(R.id.fuel_consumption);
		TextView distanceText = (TextView) view.findViewById(R.id.distance);
		
		View separator = view.findViewById(R.id.date_separator); // 日期间的分割线
		ImageView scissors = (ImageView) view.findViewById(R.id.scissors);

		// Stored in seconds and scaled to milliseconds.
		long startTime = cursor.getLong(cursor
				.getColumnIndex("history_start_time")) * 1000;

		Calendar cale1 = new GregorianCalendar();
		cale1.setTimeInMillis(startTime);

		SimpleDateFormat formatter = new SimpleDateFormat("M月d日");
		String date = formatter.format(cale1.getTime());
		dateText.setText(date);
		
		String preDate = "";
		// The first row has no predecessor, so preDate stays empty and its date always shows.
		// Otherwise the cursor moves back and then forward, and it must end on the same row
		// because every later read uses it.
		if (!cursor.isFirst()) {
			cursor.moveToPrevious();
			long preStartTime = cursor.getLong(cursor
					.getColumnIndex("history_start_time")) * 1000;
			Calendar cale2 = new GregorianCalendar();
			cale2.setTimeInMillis(preStartTime);
			preDate = formatter.format(cale2.getTime());	
			cursor.moveToNext();
		}
		
		int startHour = cale1.get(Calendar.HOUR_OF_DAY);
		int startMinutes = cale1.get(Calendar.MINUTE);
		long endTime = cursor.getLong(cursor.getColumnIndex("history_end_time")) * 1000;
		Calendar cale2 = new GregorianCalendar();
		cale2.setTimeInMillis(endTime);
		int endHour = cale2.get(Calendar.HOUR_OF_DAY);

		int endMinutes = cale2.get(Calendar.MINUTE);
		String time = String.format("%1$02d:%2$02d - %3$02d:%4$02d",
				startHour, startMinutes, endHour, endMinutes);
		timeText.setText(time);

		// Duration is truncated to whole minutes: 3700 seconds gives 61.
		int durationInSeconds = (int) ((endTime - startTime) / 1000);
		int duration = durationInSeconds / 60;
		durationText.setText(MyTimeUti.minutesToTimeCostShow(duration));

		int level = cursor
				.getInt(cursor
						.getColumnIndex("history_safe_level"));
		// Level 0 gives a stop-driving label in red and 1 a service label in orange; any other
		// value keeps the normal label in blue.
		String safety = "车况正常";
		safetyText.setTextColor(0xFF318CE8);
		if (level == 0) {
            safety = "建议停驶";
            safetyText.setTextColor(0xFFE53830);
        } else if (level == 1) {
            safety = "建议检修";
            safetyText.setTextColor(0xFFFC7115);
        }
		safetyText.setText(safety);

		fuelText
				.setText(ObdUtil.numberObdFormat(cursor.getFloat(cursor.getColumnIndex("history_oil_cost"))));
		
		// Mileage is divided by 1000 before the kilometre suffix is added, so 12500 shows as 12.5.
		distanceText.setText(ObdUtil.numberObdFormat(cursor.getLong(
				cursor.getColumnIndex("history_mileage")) / 1000.f) + "公里");
		
		// Both views are set in each branch because rows are recycled and may still carry the
		// previous row's state.
		if (date.equals(preDate)) {
			dateText.setVisibility(View.GONE);
			scissors.setVisibility(View.GONE);
		} else {
			dateText.setVisibility(View.VISIBLE);
			scissors.setVisibility(View.VISIBLE);
		}

		view.requestLayout();
	}

}
