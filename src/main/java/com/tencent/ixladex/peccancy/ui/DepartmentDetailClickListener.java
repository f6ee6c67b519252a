/*
 * Records a statistics event, then hands the clicked view to the adapter's showNavDialog.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

/**
 * 前往某处理处
 */
class DepartmentDetailClickListener implements View.OnClickListener{
	final TrafficDepartmentAdapter adapter ; 
	DepartmentDetailClickListener(TrafficDepartmentAdapter adapter ){
		this.adapter = adapter  ;
	}
	
	@Override
	public void onClick(View v){
		StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_DETAIL_STATION_ADDRESS_GO);
		adapter.showNavDialog(v);
	}
}
