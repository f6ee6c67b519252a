/*
 * Handles the server reply to a violation query for the single car shown in PeccancyListActivity,
 * writing the outcome into that activity's fields. On success it stores the state and explanation
 * and rebuilds peccantList from the reply. With state 0 it also replaces the car's stored records
 * and updates its database row, then shows the result. On failure it closes the progress and
 * toasts a network or service error. Every path then reports request, user, device, elapsed time
 * and outcome as a statistics event.
 */
package com.tencent.ixladex.peccancy.ui;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.peccancy.data.PeccancyInfo;
import com.tencent.ixladex.peccancy.db.PeccancyDBManager;
import com.tencent.ixladex.peccancy.taf.QuerySinglePeccancyCommand;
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
import ixladex.violate_query_response_t;

class SingleQueryCallback extends TafRemoteCommandCallback {

	final PeccancyListActivity activity;

	/**
	 * Milliseconds from System.currentTimeMillis when the query started; the reported time is the
	 * difference from now.
	 */
	final long startTime;

	/**
	 * Consulted only on failure, for the HTTP or service return code.
	 */
	final QuerySinglePeccancyCommand queryCommand;

	SingleQueryCallback(final PeccancyListActivity activity, final long startTime,
	        final QuerySinglePeccancyCommand queryCommand) {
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
		// The payload must be a violate_query_response_t, or the cast throws ClassCastException.
		handleQueryResult(result, (violate_query_response_t) object);
	}

	/**
	 * Empty, so the pre-execute result is ignored.
	 */
	public void handlePreExecuteResult(final String result, final String message) {
	}

	public void handleQueryResult(final String result, final violate_query_response_t queryResponse) {

		Map<String, String> parames = new HashMap<String, String>();
		parames.put("request", "violate_query");
		parames.put("user_id", String.valueOf(UserAccountManager.getInstance().getUID()));
		parames.put("imei", SystemUtil.getDeviceId());
		parames.put("time", String.valueOf(System.currentTimeMillis() - startTime));

		if (result.equals("SERVER_SUCCESS")) {
			// These are stored before branching, so both state branches call showResult with them
			// already set.
			activity.status = queryResponse.state;
			activity.emptyMessage = queryResponse.explain;
			LogUtil.i(PeccancyListActivity.TAG, "查询结果 mPeccancyResultCode = " + activity.status);
			parames.put("is_success", "1");
			parames.put("taf_state", queryResponse.state + "");
			// A fresh empty list replaces the old one on every success, so a non-zero state or an
			// empty reply leaves the activity with no entries.
			activity.peccantList = new ArrayList<PeccancyInfo>();
			if (queryResponse.state == 0) {
				int queryTime = queryResponse.query_time;
				// A null or empty reply calls deleteRecords and stores the car as read with zero
				// violations and the new query time.
				if (queryResponse.vio_infos == null || queryResponse.vio_infos.size() == 0) {
					// 没有查询到违章信息
					StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_LIST_NORESULT);
					// When fromCarInput is set, an extra event records whether the reply was empty
					// or not.
					if (activity.fromCarInput) {
						StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_ADD_CAR_NO_PECCANCY);
					}
					activity.deleteRecords();
					PeccancyDBManager.getInstance().updateCar(activity.carId, false, 0, queryTime);
					activity.dismissProgress();
				} else {
					// 刷新过 成功 并且 1 条以上
					if (activity.fromCarInput) {
						StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_ADD_CAR_HAS_PECCANCY);
					}
					List<violate_info_t> peccInfoList = queryResponse.getVio_infos();
					List<PeccancyInfo> localList =
					        activity.dbManager.findPeccancyRecordByCarId(activity.carId);
					activity.peccantList.clear();
					boolean hasUnread = false;
					for (violate_info_t peccInfo : peccInfoList) {
						PeccancyInfo info = new PeccancyInfo();
						info = PeccantUtil.convertJce2PeccancyInfo(peccInfo);
						info.setCarId(activity.carId);
						info.setQueryCity(activity.carInfo.getQueryCity());
						boolean hasFound = false;
						boolean isUnread = false;
						// An entry stays read only if its id is already stored as read. For
						// example, stored {3 read} and reply {3, 5} give 3 read, 5 unread and
						// hasUnread true.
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
						activity.peccantList.add(info);
					}// end-for peccInfoList
					// This runs after the merge has used localList, so the read states it held are
					// already copied into peccantList.
					activity.deleteRecords();
					// 查询到的违章信息全部更新到数据库
					for (PeccancyInfo info : activity.peccantList) {
						activity.dbManager.addPeccancyRecord(info);
					}
					// The count is the size of the rebuilt list, matching the records just added.
					PeccancyDBManager.getInstance().updateCar(activity.carId, hasUnread,
					        activity.peccantList.size(), queryTime);
					activity.dismissProgress();
				}
				activity.showResult();
			} else {// queryResponse.state != 0
				// A non-zero state adds a fault event and leaves stored records and the car row
				// untouched.
				StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_INPUTCAR_MESSAGE_FAULT);
				activity.dismissProgress();
				activity.showResult();
			}

		} else {
			parames.put("is_success", "0");
			String toastMsg = "";
			// SERVER_NO_RESPOND reports the HTTP code as net_error, and any other failure reports
			// the service code as return. In the test environment the code is appended to the
			// toast as "- " plus the code.
			if (result.equals("SERVER_NO_RESPOND")) {
				int returnCode = queryCommand.getHttpReturnCode();
				parames.put("net_error", returnCode + "");

				toastMsg = activity.getString(R.string.peccant_fail_net_anomal);
				if (TafServiceConfig.USE_TEST_ENVIRONMENT) {
					toastMsg += "- " + returnCode;
				}
				activity.dismissProgress();
			} else {
				int returnCode = queryCommand.getTafReturnCode();
				parames.put("return", returnCode + "");

				toastMsg = activity.getString(R.string.peccant_fail_net_anomal_from_taf);
				if (TafServiceConfig.USE_TEST_ENVIRONMENT) {
					toastMsg += "- " + returnCode;
				}
				activity.dismissProgress();
			}
			ToastHelper.showCustomToast(activity, toastMsg, Toast.LENGTH_LONG);
		}

		// 上报网络请求结果
		StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_QUERY_SINGLE_RESULT, parames);
	}
}
