/*
 * Controller for the list of the user's own reports. It builds the list view, asks the model to
 * load, and handles taps, paging and back. A tap on an incident entry packs its fields into a
 * Bundle under the key constants and opens the detail screen. Paging is skipped once the model
 * reports there is no more data.
 */
package com.tencent.ixladex.sns.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.ixladex.sns.activity.MyReportDetailActivity;
import com.tencent.ixladex.sns.model.AllMyReportsModel;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.view.AllMyReportsView;

import ixladex.all_report_t;
import ixladex.report_info_t;

public class AllMyReportsController {
	public static final String INCIDENT_ID_KEY = "INCIDENT_ID_KEY";
	public static final String INCIDENT_TYPE_KEY = "INCIDENT_TYPE_KEY";
	public static final String INCIDENT_ROAD_NAME_KEY = "INCIDENT_ROAD_NAME_KEY";
	public static final String INCIDENT_DETAIL_NAME_KEY = "INCIDENT_DETAIL_NAME_KEY";
	public static final String INCIDENT_REPORT_TIME_KEY = "INCIDENT_REPORT_TIME_KEY";
	public static final String INCIDENT_HELP_COUNT_KEY = "INCIDENT_HELP_COUNT_KEY";
	public static final String INCIDENT_GIFT_COUNT_KEY = "INCIDENT_GIFT_COUNT_KEY";
	public static final String INCIDENT_X_KEY = "INCIDENT_X_KEY";
	public static final String INCIDENT_Y_KEY = "INCIDENT_Y_KEY";
	private AllMyReportsModel model;
	private AllMyReportsView view;
	private Activity activity;
	/**
	 * The view is created and built before model.init runs, so whatever the model loads has a view
	 * to show it in.
	 */
	public AllMyReportsController(Activity activity, AllMyReportsModel model){
		this.activity = activity;
		this.model = model;
		view = new AllMyReportsView(activity, this, model);
		view.createView();
		this.model.init();
	}
	/**
	 * position indexes the model's report list directly, so it must lie within that list's bounds.
	 */
	public void select(int position){
		//我的举报
		StatServiceUtil.trackEvent(StatisticsKey.ME_TRAFFIC_INCIDENT_REPORT);
		all_report_t reportT = model.getReports().get(position);
		// Only entries of type 0 open the detail screen; any other type is counted in statistics
		// but does nothing else.
		if(reportT.getType() == 0){
			//jump to report detail activity
			report_info_t incident = reportT.getEvent_report();
			Intent intent = new Intent(activity, MyReportDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt(INCIDENT_ID_KEY, incident.getEvent_id());
			bundle.putInt(INCIDENT_TYPE_KEY, incident.getEvent_type());
			bundle.putString(INCIDENT_ROAD_NAME_KEY, incident.getRoad_name());
			bundle.putString(INCIDENT_DETAIL_NAME_KEY, incident.getDesc());
			bundle.putString(INCIDENT_REPORT_TIME_KEY, incident.getReport_time());
			bundle.putInt(INCIDENT_HELP_COUNT_KEY, incident.getHelp());
			bundle.putInt(INCIDENT_GIFT_COUNT_KEY, incident.getGift());
			bundle.putDouble(INCIDENT_X_KEY, incident.getX());
			bundle.putDouble(INCIDENT_Y_KEY, incident.getY());
			// Tells the detail screen which class started it.
			bundle.putString("INTENT_SOURCE_CLASS", AllMyReportsController.class.getSimpleName());
			intent.putExtras(bundle);

			activity.startActivity(intent);
		}
	}
	
	/**
	 * The footer spinner is shown before the request, so the user sees loading while the model
	 * fetches the next page.
	 */
	public void loadMore(){
		if(model.isNoMoreData()){
			return;
		}
		view.showListViewFooterLoading();
		model.updateListOfReportInfoForUser();
	}
	
	/**
	 * Returns the view built in the constructor, for the activity to place on screen.
	 */
	public View getView(){
		return view;
	}
	public void back() {
		activity.finish();
	}
	
}
