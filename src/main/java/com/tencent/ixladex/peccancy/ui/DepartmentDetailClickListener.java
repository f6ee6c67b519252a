package com.tencent.ixladex.peccancy.ui;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

/**
 * 前往某处理处
 */
class DepartmentDetailClickListener implements View.OnClickListener{
	final TrafficDepartmentAdapter adapter ; 
	DepartmentDetailClickListener(TrafficDepartmentAdapter adapter ){
		this.adapter = adapter  ;
	}
	
	/**
	 * The statistics event is recorded before delegating, so it is counted even if showNavDialog
	 * throws.
	 */
	@Override
	public void onClick(View v){
		StatServiceUtil.trackEvent(394);
		adapter.showNavDialog(v);
	}
}
