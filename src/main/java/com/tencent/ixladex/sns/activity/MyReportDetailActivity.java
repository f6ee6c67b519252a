/*
 * Builds a MyReportDetailModel from the intent extras and passes it to a MyReportDetailController.
 * That controller's view becomes the activity's content.
 */
package com.tencent.ixladex.sns.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.ixladex.sns.controller.AllMyReportsController;
import com.tencent.ixladex.sns.controller.MyReportDetailController;
import com.tencent.ixladex.sns.model.MyReportDetailModel;
import com.tencent.ixladex.sns.util.Log;

/** 我报的数据详情页 */
public class MyReportDetailActivity extends SnsBaseActivity {

	private MyReportDetailController controller;
	private MyReportDetailModel model;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d("MyReportDetailActivity","call onCreate");
		// 取得从我报传递过来的intent数据
		Intent intent = getIntent();
		// The extras must be present, because the bundle is read without a null check.
		Bundle bundle = intent.getExtras();
		model = new MyReportDetailModel();
		String gotoClassName = bundle.getString("INTENT_SOURCE_CLASS");
		model.setIncidentId(bundle.getInt("INCIDENT_ID_KEY"));
		model.setIncidentType(bundle.getInt("INCIDENT_TYPE_KEY"));
		model.setRoadName(bundle.getString("INCIDENT_ROAD_NAME_KEY"));
		model.setIncidentDetail(bundle.getString("INCIDENT_DETAIL_NAME_KEY"));
		model.setReportTimeStamp(bundle.getString("INCIDENT_REPORT_TIME_KEY"));
			
		// Only when the source is AllMyReportsController are the counts and coordinates read, and
		// the model told not to fetch incident info. Any other source leaves that flag at the
		// model's default.
		if(AllMyReportsController.class.getSimpleName().equals(gotoClassName)){
			model.setNeedGetIncidentInfo(false);
			model.setHelpCount(bundle.getInt("INCIDENT_HELP_COUNT_KEY"));
			model.setGiftCount(bundle.getInt("INCIDENT_GIFT_COUNT_KEY"));
			model.setX(bundle.getDouble("INCIDENT_X_KEY"));
			model.setY(bundle.getDouble("INCIDENT_Y_KEY"));
		}
			
		controller = new MyReportDetailController(this, model);
		setContentView(controller.getView());
	}
}
