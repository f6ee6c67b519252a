/*
 * Maps a tap on one report-type entry to an action chosen from the type stored in its bean.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.ReportViewBean;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.LogUtil;

class ReportTypeClickListener implements View.OnClickListener {
  final ReportView reportView;
  final ReportViewBean bean;
  
  ReportTypeClickListener(ReportView view, ReportViewBean reportViewBean) {
    reportView = view;
    bean = reportViewBean;
  }
  
  public void onClick(View v) {
	  int reportIncidentType = bean.getType();
	  // A negative type does nothing, so an entry without a usable type does not respond to taps.
	  if(reportIncidentType < 0) {
		  return;
	  } else if(reportIncidentType == Incident.INCIDENT_TYPE_REPORT) {
			StatServiceUtil.trackEvent(StatisticsKey.REPORT_TAB_REPORT_CLICK); 
	  	reportView.controller.gotoReport();
	  } else {
	  	reportView.trackEvent(reportIncidentType);
			LogUtil.i("zhangsan", "上报类型：reportIncidentType=  " + reportIncidentType);
	  	reportView.controller.reportIncident(reportIncidentType);
	  	reportView.controller.onClose();
	  }
  }
}
