/*
 * Handles the server reply to a batch violation query for the cars held in
 * CarListPeccancyActivity.carList. On success, each per-car response replaces that car's stored
 * violation records and updates its unread flag, count and query time, both in the database and in
 * the matching CarQueryInfo. It then closes the progress and refreshes the list. On failure it
 * toasts a network or service error. Both outcomes fill a parameter map that is reported as a
 * statistics event.
 */
package com.tencent.ixladex.peccancy.ui;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.data.PeccancyInfo;
import com.tencent.ixladex.peccancy.db.PeccancyDBManager;
import com.tencent.ixladex.peccancy.taf.QueryBatchPeccancyCommand;
import com.tencent.ixladex.peccancy.util.PeccantUtil;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixladex.violate_info_t;
import ixladex.violate_list_t;
import ixladex.violate_query_response_t;

class BatchQueryCallback extends TafRemoteCommandCallback {

	final CarListPeccancyActivity activity;

	/**
	 * Start time in milliseconds on the System.currentTimeMillis clock; the reported time is the
	 * number of milliseconds since it.
	 */
	final long startTime;

	/**
	 * Read only on failure, for the HTTP or service return code that goes into the report and the
	 * test-environment toast.
	 */
	final QueryBatchPeccancyCommand queryCommand;

	BatchQueryCallback(final CarListPeccancyActivity activity, final long startTime,
	        final QueryBatchPeccancyCommand queryCommand) {
		this.activity = activity;
		this.startTime = startTime;
		this.queryCommand = queryCommand;
	}

	@Override
	public void onPreExecute(final String result, final Object object) {
		handlePreExecuteResult(result, (String) object);
	}

	@Override
	public void onPostExecute(final String result, final Object object) {
		// The payload must be a violate_list_t, or the cast throws ClassCastException.
		handleBatchQueryResult(result, (violate_list_t) object);
	}

	/**
	 * Empty, so the pre-execute result has no effect.
	 */
	public void handlePreExecuteResult(final String result, final String message) {
	}

	public void handleBatchQueryResult(final String result, final violate_list_t vioList) {

		// Filled as the outcome becomes known and sent once as a statistics event after both
		// branches.
		Map<String, String> parames = new HashMap<String, String>();
		parames.put("request", "violate_batch_query");
		parames.put("user_id", String.valueOf(UserAccountManager.getInstance().getUID()));
		parames.put("imei", SystemUtil.getDeviceId());
		parames.put("time", String.valueOf(System.currentTimeMillis() - startTime));

		if ("SERVER_SUCCESS".equals(result)) {
			parames.put("is_success", "1");
			LogUtil.i(CarListPeccancyActivity.TAG,
			          "执行 executeQueryBatchCommand  " + "网络交互成功");
			StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_CARS_QUERY_ALL_SUCCESS);
			// A null list only closes the progress; this return also skips the statistics report.
			if (vioList == null) {
				activity.dismissProgress();
				return;
			}
			for (violate_query_response_t queryResponse : vioList.getViolate_query_responses()) {
				CarQueryInfo carInfo = null;
				int queryTime = queryResponse.query_time;
				// A non-zero state resets the car: its records are deleted and its row is stored
				// as read, with zero violations and the new query time. A matching CarQueryInfo
				// gets the same values.
				if (queryResponse.state != 0) {
					PeccancyDBManager.getInstance().deletePeccancyRecordByCarId(
					        queryResponse.vehicle_id);
					PeccancyDBManager.getInstance().updateCar(queryResponse.vehicle_id, false, 0,
					        queryTime);
					for (CarQueryInfo tmpCar : activity.carList) {
						if (tmpCar.getCarId() == queryResponse.vehicle_id) {
							carInfo = tmpCar;
							carInfo.setHasUnread(false);
							carInfo.setPeccantTimes(0);
							carInfo.setLastQueryTime(queryTime);
							break;
						}
					}

					continue;
				}
				// Cars are matched by id; a response for a car not in carList is skipped, and its
				// stored records stay as they were.
				for (CarQueryInfo tmpCar : activity.carList) {
					if (tmpCar.getCarId() == queryResponse.vehicle_id) {
						carInfo = tmpCar;
						break;
					}
				}
				if (carInfo == null) {
					continue;
				}
				List<violate_info_t> peccInfoList = queryResponse.getVio_infos();

				List<PeccancyInfo> localList =
				        PeccancyDBManager.getInstance()
				                .findPeccancyRecordByCarId(carInfo.getCarId());
				List<PeccancyInfo> newPeccans = new ArrayList<PeccancyInfo>();

				boolean hasUnread = false;
				// A null violation list is treated as empty, so the car ends up read with a count
				// of 0.
				if (peccInfoList != null) {
					for (violate_info_t peccInfo : peccInfoList) {
						PeccancyInfo info = new PeccancyInfo();
						info = PeccantUtil.convertJce2PeccancyInfo(peccInfo);
						info.setCarId(carInfo.getCarId());
						info.setQueryCity(carInfo.getQueryCity());
						boolean hasFound = false;
						boolean isUnread = false;
						// An entry stays read only if it is already stored as read; new ids and
						// entries stored as unread become unread. For example, stored {7 read, 9
						// unread} and reply {7, 9, 12} give 7 read, 9 and 12 unread, hasUnread
						// true and count 3.
						for (PeccancyInfo localInfo : localList) {
							if (localInfo.getPeccancyId() == info.getPeccancyId()) {
								hasFound = true;
								isUnread = localInfo.isUnread();
								break;
							}
						}

						if (isUnread || !hasFound) {
							info.setUnread(true);
							hasUnread = true;
						} else {
							info.setUnread(false);
						}
						newPeccans.add(info);
					}// end-for peccInfoList
				}

				carInfo.setHasUnread(hasUnread);
				carInfo.setPeccantTimes(newPeccans.size());
				carInfo.setLastQueryTime(queryTime);
				// 删除数据库的记录
				PeccancyDBManager.getInstance().deletePeccancyRecordByCarId(carInfo.getCarId());

				// Every entry of the reply is added back after the delete call, so entries missing
				// from the reply are not stored again.
				for (PeccancyInfo info : newPeccans) {
					PeccancyDBManager.getInstance().addPeccancyRecord(info);
				}
				PeccancyDBManager.getInstance().updateCar(carInfo.getCarId(), hasUnread,
				        newPeccans.size(), queryTime);
			}// end-for vioList.getViolate_query_responses()

			activity.dismissProgress();

			// The adapter is refreshed only if it has been created.
			if (activity.carListAdapter != null) {
				activity.carListAdapter.notifyDataSetChanged();
			}

		} else {
			LogUtil.i(CarListPeccancyActivity.TAG,
			          "执行 executeAddCarCommand  " + "网络交互失败");
			parames.put("is_success", "0");
			String toastMsg = "";
			// SERVER_NO_RESPOND reports the HTTP code as net_error; any other failure reports the
			// service code as return. In the test environment the toast gets the code appended, so
			// a 500 gives "<message>- 500".
			if (result.equals("SERVER_NO_RESPOND")) {
				int returnCode = queryCommand.getHttpReturnCode();
				parames.put("net_error", returnCode + "");

				toastMsg = activity.getString(R.string.peccant_fail_net_anomal);
				if (TafServiceConfig.USE_TEST_ENVIRONMENT) {
					toastMsg += "- " + returnCode;
				}
			} else {
				int returnCode = queryCommand.getTafReturnCode();
				parames.put("return", returnCode + "");

				toastMsg = activity.getString(R.string.peccant_fail_net_anomal_from_taf);
				if (TafServiceConfig.USE_TEST_ENVIRONMENT) {
					toastMsg += "- " + returnCode;
				}
			}

			StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_CARS_QUERY_ALL_FAIL);
			activity.dismissProgress();
			ToastHelper.showCustomToast(activity, toastMsg, Toast.LENGTH_LONG);
		}
		// 上报网络请求结果
		StatServiceUtil.trackEvent(594, parames);
	};
}
