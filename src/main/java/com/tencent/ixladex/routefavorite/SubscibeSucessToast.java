/*
 * Shows a centred, long-duration toast confirming an alarm was set, with a subtitle chosen by day
 * type. A day string is matched against fixed patterns, or the current date is classified with
 * Calendar, to get a type. The int overload then builds the layout from that type. For custom day
 * lists, the String overload stores the list in a static field that the int overload reads, so
 * that overload must be called first.
 */
package com.tencent.ixladex.routefavorite;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.R;

import java.util.Calendar;
import java.util.Date;

public class SubscibeSucessToast {

	/** 周一到周五 */
	public static final int ALARM_WEEKSDAY = 1;
	/** 周六 */
	public static final int ALARM_SATURDAY = 2;
	/** 周日 */
	public static final int ALARM_SUNDAY = 3;

	/** 其他情况 */
	public static final int ALARM_OTHER = 4;

	/** 提醒关闭 ,仅仅显示 主标*/
	public static final int ALARM_CLOSE = 5;
	
	/**
	 * Day list passed from the String overload to the ALARM_OTHER branch. Each custom-day call
	 * overwrites it.
	 */
	private static String alarmDays;

	public static void showCustomToast(Context context) {
		long time = System.currentTimeMillis();
		// classifyDayType only returns 1, 2, 3 or 0, so this path never reads alarmDays.
		showCustomToast(context, classifyDayType(time));
	}
	

	/**
	 * 根据days判断闹钟时间
	 * 
	 * @param day
	 *            以逗号分隔, 周一 : 1 周二 ： 2 周三 ： 3 周四 ： 4 周五 : 5 周六 : 6 周日 ： 7
	 */
	public static void showCustomToast(Context context, String day) {
		int type;

		// This is an exact string match, so "5,4,3,2,1" or "1, 2,3,4,5" falls to ALARM_OTHER.
		if ("1,2,3,4,5".equals(day)) {
			type = ALARM_WEEKSDAY;
		} else if ("6".equals(day)) {
			type = ALARM_SATURDAY;
		} else if ("7".equals(day)) {
			type = ALARM_SUNDAY;
		} else if(TextUtils.isEmpty(day)){
			type = ALARM_CLOSE;
		} else {
			type = ALARM_OTHER;
			alarmDays = day;
		}
 
		showCustomToast(context, type);

	}

	/**
	 * 构造自定义显示内容的Toast
	 */
	public static void showCustomToast(Context context, int type) {

		// inflater is use for inflate XML
		LayoutInflater inflater = LayoutInflater.from(context);
		// get layout
		View layout = inflater.inflate(R.layout.fragment_subscibe_success_toast,
				null);

		TextView mainTV = (TextView) layout.findViewById(R.id.main_title);
		TextView subTV = (TextView) layout
				.findViewById(R.id.sub_title);

		mainTV.setText(context.getString(R.string.route_favorite_setup_alarm_clock_success_title));
		switch (type) {
		case ALARM_WEEKSDAY:
			subTV.setText(context.getString(R.string.route_favorite_setup_alarm_clock_success_workday));
			break;
		case ALARM_SATURDAY:
			subTV.setText(context.getString(R.string.route_favorite_setup_alarm_clock_success_saturday));
			break;
		case ALARM_SUNDAY:
			subTV.setText(context.getString(R.string.route_favorite_setup_alarm_clock_success_sunday));
			break;
		case ALARM_OTHER:
			// Relies on alarmDays from an earlier String-overload call. For example, "1,3" splits
			// into "1" and "3" and looks up state_route_favorite_day_1 and
			// state_route_favorite_day_3.
			String[] dayStrs = alarmDays.split(",");
			StringBuffer sb = new StringBuffer();
			for (String dayStr : dayStrs) {
				// Empty pieces are skipped, so "1,,3" or a trailing comma still works.
				if (TextUtils.isEmpty(dayStr)) {
					continue;
				}
				// A piece that is not numeric throws NumberFormatException here.
				Integer day = Integer.parseInt(dayStr);
				int rid = context.getResources().getIdentifier(
						String.format("state_route_favorite_day_%d", day),
						"string", context.getPackageName());

				// Drops the first character of each looked-up string and adds a space after it, so
				// the joined text ends with a space.
				sb.append(context.getResources().getString(rid).substring(1));
				sb.append(" ");
			}
			subTV.setText(context.getString(R.string.route_favorite_setup_alarm_clock_success_custom,sb.toString()));
			break;
		case ALARM_CLOSE:
			subTV.setVisibility(View.GONE);
			break;
		}

		Toast toast = new Toast(context);

		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);

		// setGravity to put the position
		toast.setGravity(Gravity.CENTER, 0, 0);

		toast.show();
	}

	/**
	 * 判断当前出发时间是周几
	 */
	private static int classifyDayType(long timeStamp) {
		// Returned unchanged if the Calendar code throws.
		int reuslt = ALARM_WEEKSDAY;
		try {
			Calendar calendar = Calendar.getInstance();
			// 设置出发时间
			Date date = new Date(timeStamp);
			calendar.setTime(date);

			// DAY_OF_WEEK (属于静态字段): 表示一周的某一天的字段 如: MONDAY
			// get(int field) 返回给定日历字段的值。
			switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			// Indicates Sunday.
			case Calendar.SUNDAY:
				reuslt = ALARM_SUNDAY;
				break;
			// Indicates Monday.
			case Calendar.MONDAY:
				reuslt = ALARM_WEEKSDAY;
				break;
			// Indicates Tuesday.
			case Calendar.TUESDAY:
				reuslt = ALARM_WEEKSDAY;
				break;
			// Indicates Wednesday.
			case Calendar.WEDNESDAY:
				reuslt = ALARM_WEEKSDAY;
				break;
			// Indicates Thursday.
			case Calendar.THURSDAY:
				reuslt = ALARM_WEEKSDAY;
				break;
			// Indicates Friday.
			case Calendar.FRIDAY:
				reuslt = ALARM_WEEKSDAY;
				break;
			// Indicates Saturday.
			case Calendar.SATURDAY:
				reuslt = ALARM_SATURDAY;
				break;
			default:
				// 0 matches no case in showCustomToast, so the subtitle keeps its layout text.
				reuslt = 0;
				break;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return reuslt;
	}

}
