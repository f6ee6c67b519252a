/*
 * Builds a route subscription with an alarm from the activity's sectionsInfo off the main thread,
 * then hands it to the map screen. onPreExecute shows a progress dialog that is stored on the
 * activity. doInBackground turns the stored names, points, route ids, point lists and indexes into
 * a sub_com_info_t and a list of route_info_t, and returns both as a two-element array, or null.
 * onPostExecute dismisses the dialog and, given that array and a MapActivity instance, switches
 * the map to a RouteFavoriteSetClockState and finishes the activity.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.R;
import android.os.AsyncTask;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.route.search.RouteResultParser;
import com.tencent.ixladex.routefavorite.ui.RouteFavoriteSetClockState;
import com.tencent.ixladex.routefavorite.util.NavSubscibeUtil;

import java.util.ArrayList;
import java.util.Iterator;

import ixladex.route_info_t;
import ixladex.sub_com_info_t;

/**
 * 设置闹钟任务
 */
class SetClockTask extends AsyncTask<Object, Object, Object> {

	SetClockTask(NavConclusionActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.progressDialog = new CustomerProgressDialog(activity);
		// Back and outside touches cannot close the dialog, so it stays up until onPostExecute
		// dismisses it.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setMessage(activity.getString(R.string.holdon));
		activity.progressDialog.show();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		activity.progressDialog.dismiss();
		activity.progressDialog = null;

		Object tempobj[] = (Object[]) result;
		// A null result leaves the activity open with only the dialog removed.
		if (tempobj != null && 2 == tempobj.length) {
			sub_com_info_t sub_com_info = (sub_com_info_t) tempobj[0];

			@SuppressWarnings("unchecked")
			ArrayList<route_info_t> route_info_list = (ArrayList<route_info_t>) tempobj[1];
			MapActivity mapActivity = MapActivity.getInstance();
			// Without a MapActivity instance no state is set and the conclusion activity is not
			// finished.
			if (mapActivity != null) {
				RouteFavoriteSetClockState routeFavoriteState = new RouteFavoriteSetClockState(mapActivity, mapActivity.getState());
				routeFavoriteState.setRouteInfo(sub_com_info, route_info_list, activity.sectionsInfo);
				routeFavoriteState.setFromNavConlusion(true);
				mapActivity.setState(routeFavoriteState);
				activity.finish();
				activity.overridePendingTransition(R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_enter, R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_exit);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... args) {
		sub_com_info_t sub_com_info = new sub_com_info_t();
		sub_com_info.start_name = activity.sectionsInfo.getStart();
		sub_com_info.dest_name = activity.sectionsInfo.getEnd();
		GeoPoint spt = NavSubscibeUtil.strToGeoPoint(activity.sectionsInfo.getStartPoint());
		GeoPoint ept = NavSubscibeUtil.strToGeoPoint(activity.sectionsInfo.getEndPoint());
		sub_com_info.startx = spt.getLng();
		sub_com_info.starty = spt.getLat();
		sub_com_info.destx = ept.getLng();
		sub_com_info.desty = ept.getLat();
		// The alarm day comes from the current time; the alarm time comes from the section's
		// recorded start time.
		sub_com_info.alarm_day = NavSubscibeUtil.getAlarmDay(System.currentTimeMillis());
		sub_com_info.alarm_time = NavSubscibeUtil.getNavConclusionAlarmTime(activity.sectionsInfo.getStart_time());
		ArrayList<route_info_t> route_info_list = new ArrayList<route_info_t>();

		ArrayList<Long> route_ids_list = NavSubscibeUtil.strToRouteIdsList(activity.sectionsInfo.getRouteIds());
		ArrayList<ArrayList<GeoPoint>> route_points_list = NavSubscibeUtil.strToGeoPointList(activity.sectionsInfo.getRoutePonits());
		ArrayList<Integer> route_indexs_list = NavSubscibeUtil.strToRouteIndexsList(activity.sectionsInfo.getRouteIndexs());

		// When all three parsed lists are null there is nothing to subscribe, and null is
		// returned.
		if (route_ids_list == null && route_points_list == null && route_indexs_list == null)
			return null;

		int idSize = route_ids_list != null ? route_ids_list.size() : 0;
		int pointSize = route_points_list != null ? route_points_list.size() : 0;
		int indexSize = route_indexs_list != null ? route_indexs_list.size() : 0;
		// The loop runs over the larger of the id and point-list counts. Indexes past that length
		// are ignored, and missing ids or indexes default to 0. For example, 3 ids, 2 point lists
		// and 1 index give three iterations, and only the first has a non-zero index.
		int size = idSize > pointSize ? idSize : pointSize;

		for (int i = 0; i < size; i++) {

			long route_id = 0;
			String coors = null;
			if (i < idSize) {
				route_id = route_ids_list.get(i);
			}

			if (i < pointSize) {
				ArrayList<GeoPoint> ptsList = route_points_list.get(i);
				if (ptsList != null) {
					Iterator<GeoPoint> ptListIter = ptsList.iterator();
					while (ptListIter.hasNext()) {
						GeoPoint geoPoint = ptListIter.next();
						// Points whose E6 latitude and longitude are both 0 are removed before the
						// coordinate string is built. A list left empty yields no coors.
						if (geoPoint.getLatitudeE6() == 0 && geoPoint.getLongitudeE6() == 0) {
							ptListIter.remove();
						}
					}
				}
				if (ptsList != null && ptsList.size() > 0)
					coors = RouteResultParser.genCoorsString(ptsList);
			}

			int route_index = 0;
			if (i < indexSize) {
				route_index = route_indexs_list.get(i);
				// For the last route, if it has an index entry but no usable points, the
				// coordinate string falls back to the destination point alone.
				if (i == size - 1 && coors == null) {
					ArrayList<GeoPoint> ptsList = new ArrayList<GeoPoint>();
					ptsList.add(ept);
					coors = RouteResultParser.genCoorsString(ptsList);
				}
			}

			route_info_t route_info = new route_info_t(route_id, route_index, coors);
			// 最后一条或者有索引的或者有路径的才加入列表中
			if (i == size - 1 || (i < indexSize && route_index > 0) || (coors != null && coors.length() > 0)) {
				route_info_list.add(route_info);
			}
		}
		return new Object[] { sub_com_info, route_info_list };
	}

	final NavConclusionActivity activity;
}
