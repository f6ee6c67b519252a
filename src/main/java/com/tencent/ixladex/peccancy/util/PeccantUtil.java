/*
 * Static helpers for the peccancy feature that keep no state and work only on their arguments and
 * the current clock. They format second timestamps and turn the JCE protocol structures
 * violate_info_t, streetview_t and vio_point into PeccancyInfo, StreetViewInfo and LocationResult
 * objects. convertJce2PeccancyInfo calls the street view and point list converters for its nested
 * fields. Other helpers decide from a time-rule string whether the current moment falls in a
 * restricted window, match two CarQueryInfo records, take the first of several semicolon-separated
 * phone numbers and add up ListView item heights.
 */
package com.tencent.ixladex.peccancy.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.data.PeccancyInfo;
import com.tencent.ixladex.peccancy.data.StreetViewInfo;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ixladex.streetview_t;
import ixladex.vio_point;
import ixladex.violate_info_t;

public class PeccantUtil {

	/**
	 * 将秒数转换成yyyy.MM.dd HH:mm格式
	 * @param timeInSecond
	 * @return
	 */
	public static String getShowTime(int timeInSecond) {
		// The long literal makes the product long, so large second counts do not overflow int;
		// e.g. 1,500,000,000 s becomes 1,500,000,000,000 ms.
		long time = timeInSecond * 1000l;
		// Stays empty if formatting throws, so callers always get a non-null string.
		String showTime = "";
		try {
			// With no zone or locale given, SimpleDateFormat uses the device defaults.
			SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date date = new Date(time);
			showTime = format.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return showTime;
	}

	/**
	 * 将jce协议结构转换成业务逻辑结构
	 * 
	 * @param violateInfo
	 * @return
	 */
	public static PeccancyInfo convertJce2PeccancyInfo(violate_info_t violateInfo) {
		// A null input yields null, not an empty PeccancyInfo.
		if (violateInfo == null) {
			return null;
		}

		PeccancyInfo peccancyInfo = new PeccancyInfo();
		peccancyInfo.setPeccancyId(violateInfo.violate_id);
		peccancyInfo.setCityName(violateInfo.city);
		peccancyInfo.setOccurTime(violateInfo.getVio_time());
		peccancyInfo.setEvent(violateInfo.getVio_event());
		peccancyInfo.setFine(violateInfo.getFine());
		peccancyInfo.setScore(violateInfo.getScore());
		// A null or empty department is stored as an empty string, so the PeccancyInfo never holds
		// null here.
		if (TextUtils.isEmpty(violateInfo.department)) {
			peccancyInfo.setDepartment("");
		} else {
			peccancyInfo.setDepartment(violateInfo.department);
		}
		peccancyInfo.setLocationName(violateInfo.getLocation());
		// Both helpers return null for missing input, and the point list also returns null when it
		// is empty.
		peccancyInfo.setPointList(convertJce2LocationResultList(violateInfo.point));
		peccancyInfo.setStreetInfo(convertJce2StreetViewInfo(violateInfo.eye_view));
		peccancyInfo.setQueryTime(violateInfo.query_time);
		peccancyInfo.setPeccancyType(violateInfo.vio_type);
		peccancyInfo.setPeccancyType(violateInfo.getVio_type());
		peccancyInfo.setPublishType(violateInfo.getPunish_type());

		return peccancyInfo;
	}

	public static StreetViewInfo convertJce2StreetViewInfo(streetview_t streetViewInfo) {
		// Without a location there is nothing to build the LocationResult from, so the whole
		// street view is null.
		if (streetViewInfo == null || streetViewInfo.getLocation() == null) {
			return null;
		}

		LocationResult location = new LocationResult(streetViewInfo.location.x, streetViewInfo.location.y);

		return new StreetViewInfo(location, streetViewInfo.panno, streetViewInfo.heading, streetViewInfo.pitch, streetViewInfo.speed);

	}

	public static ArrayList<LocationResult> convertJce2LocationResultList(ArrayList<vio_point> vio_pointList) {
		// An empty list returns null rather than an empty ArrayList, so callers must check for
		// null.
		if (vio_pointList == null || vio_pointList.size() == 0) {
			return null;
		}

		ArrayList<LocationResult> locationList = new ArrayList<LocationResult>();

		for (vio_point point : vio_pointList) {
			locationList.add(new LocationResult(point.x, point.y));
		}

		return locationList;
	}

	/**
	 * 根据禁行时间判断代码是否禁行
	 * 
	 * @param timeStyle
	 */
	public static boolean getTimeStyle(String timeStyle) {
		LogUtil.i("cuicui", "time" + timeStyle);
		Date current = new Date(System.currentTimeMillis());
		int curHour = current.getHours();
		int curMinute = current.getMinutes();
		LogUtil.i("cuicui", curHour + "curHour");
		LogUtil.i("cuicui", curMinute + "curMinute");
		// curWeek is compared below against single-character day names such as 六 and 日.
		String curWeek = SystemUtil.getWeek(new Date());
		LogUtil.i("cuicui", "curWeek" + curWeek);

		// Strings starting with 周 are read at fixed positions: index 4, indexes 7, 10–11, 16–17,
		// 22–23 and 25; a string too short for any of these substrings throws
		// StringIndexOutOfBoundsException.
		if (timeStyle.startsWith("周")) {
			String time = null;
			time = timeStyle.substring(4, 5);

			// If index 4 is 五, Saturday and Sunday are free; if it is 六, only Sunday is.
			if (((time == "五" || time.equals("五"))
					&& (curWeek == "六" || curWeek == "日" || curWeek.equals("六") || curWeek
							.equals("日")))
					|| ((time == "六" || time.equals("六")) && (curWeek == "日" || curWeek
							.equals("日")))) {
				return false;
			}

			// 当前时间不在八点到十八点之间时不禁行
			if (curHour < 8 || curHour > 18) {
				return false;
			}

			// 判断八点的情况
			if (curHour == 8) {
				// At hour 8, a 3 at index 7 keeps the first half hour free, so 8:10 returns false
				// while 8:40 goes on.
				String time1 = timeStyle.substring(7, 8);
				LogUtil.i("cuicui", "firstMinute" + time1);

				if (time1 == "3" || "3".equals(time1)) {
					if (curMinute < 30)
						return false;

				}
			}

			// Marks that the morning window is over and the afternoon start must be checked; with
			// 11 at indexes 10–11 this happens after 11:30 (e.g. 11:45), otherwise only after hour
			// 12.
			boolean isOutOfPeakTime = false;

			// 判断十一点的情况
			String time2 = null;
			time2 = timeStyle.substring(10, 12);
			LogUtil.i("cuicui", "secondHour" + time2);

			if ((time2 == "11" || "11".equals(time2))) {
				if (curHour > 11) {
					isOutOfPeakTime = true;
				} else if (curHour == 11 && curMinute > 30)
					isOutOfPeakTime = true;

			} else if (curHour > 12) {
				isOutOfPeakTime = true;
			}

			if (isOutOfPeakTime) {
				// 判断十四点的情况
				String time3 = timeStyle.substring(16, 18);
				LogUtil.i("cuicui", "secondHour2" + time3);

				// With 13 at indexes 16–17, times before 13:30 are free; otherwise any hour before
				// 14 is free.
				if (time3 == "13" || time3.equals("13")) {
					if (curHour < 13 || (curHour == 13 && curMinute < 30)) {
						return false;
					}
				} else if (curHour < 14)
					return false;
			}

			// 判断十八点的情况
			time2 = timeStyle.substring(22, 24);
			LogUtil.i("cuicui", "thirdHour" + time2);

			// With 17 at indexes 22–23, restriction ends after hour 17, or after 17:30 when index
			// 25 is 3; otherwise it ends after hour 18.
			if ((time2 == "17" || "17".equals(time2))) {
				if (curHour > 17) {
					return false;
				}
				if (curHour == 17) {
					String time4 = timeStyle.substring(25, 26);
					LogUtil.i("cuicui", "thirdMinute" + time4);
					if (time4 == "3" || "3".equals(time4)) {
						if (curMinute > 30) {
							return false;
						}
					}
				}
			} else if (curHour > 18)
				return false;

		} else {
			// Strings starting with 9 describe a daily window checked by whole hours. Sunday is
			// always free. Saturday is restricted in hours 9–12 and 14–16, and other days in hours
			// 9–12 and 14–18, so 16:59 on a Saturday still returns true. Strings with neither
			// prefix return true.
			if (timeStyle.startsWith("9")) {// 判断每日的禁行时间

				if (!(curWeek == "日" || "日".equals(curWeek))) {
					if ((curWeek == "六" || "六".equals(curWeek))) {
						if ((curHour < 9)
								|| (curHour > 12 && curHour < 14)
								|| (curHour > 16))
							return false;
						else
							return true;
					}
					if ((curHour < 9) || (curHour > 12 && curHour < 14)
							|| (curHour > 18))
						return false;
					else
						return true;
				} else
					return false;

			} else
				return true;
		}

		// Reached only from the 周 branch, when no rule above found the current time free.
		return true;
	}

	/**
	 * A field that is null on both cars counts as different, so two cars with a missing VIN never
	 * match.
	 */
	public static boolean checkCarIsSame(CarQueryInfo car1, CarQueryInfo car2) {
		// 车辆是否前缀车牌号城市车架号发动机号相同
		if (car1 != null && car2 != null
				&& (isNonNullEqual(car1.getPlateArea(), car2.getPlateArea())
						&& isNonNullEqual(car1.getPlateNumber(), car2.getPlateNumber())
						&& isNonNullEqual(car1.getQueryCity(), car2.getQueryCity())
						&& isNonNullEqual(car1.getVIN(), car2.getVIN())
						&& isNonNullEqual(car1.getEngineNumber(), car2.getEngineNumber()))) {
			return true;
		}
		return false;
	}

	private static boolean isNonNullEqual(String string1, String string2) {
		if (string1 == null || string2 == null) {
			return false;
		}
		if (string1.equals(string2)) {
			return true;
		}
		return false;
	}

	/**
	 * 获得第一个号码
	 * 
	 * @param num
	 *            以分号区分的号码
	 * @return
	 */
	public static String getFirstPhoneNum(String num) {
		// Null or empty input gives an empty string; "123;456" gives "123".
		String phone = "";
		if (TextUtils.isEmpty(num))
			return phone;
		else if (num.contains(";")) {
			String[] sp = num.split(";");
			// split drops trailing empty strings, so an input of only ";" gives a zero-length
			// array and is returned whole, while ";456" gives an empty first number.
			if (sp != null && sp.length != 0)
				phone = sp[0];
			else
				phone = num;
		} else {
			phone = num;
		}

		return phone;
	}

	/**
	 * 计算出listview的总高度
	 * 
	 * @param myListView
	 * @param skipCount
	 *            开始计算的子项位置
	 * @return
	 */
	public static int getListViewTotalHeight(ListView myListView, int skipCount) {
		int totalHeight = 0;

		ListAdapter adapter = myListView.getAdapter(); // 获取listview的adapter

		// A ListView without an adapter reports a height of 0.
		if (adapter != null) {
			for (int i = skipCount; i < adapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
				// Each item view is built fresh (no convertView) and measured unconstrained, so
				// its height follows its content, not the ListView width.
				View listItem = adapter.getView(i, null, myListView);
				listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); // 计算子项View 的宽高

				totalHeight += listItem.getMeasuredHeight(); // 将所有子项的高度相加
			}
			// getDividerHeight()取得子项间分隔符占用的高度
			totalHeight += myListView.getDividerHeight() * (adapter.getCount() - 1);
		}

		return totalHeight;
	}

}
