/*
 * Dialog for a traffic department row that shows a reminder title and, depending on adapter.time,
 * a deadline line.
 */
package com.tencent.ixladex.peccancy.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerDialog;
import com.tencent.ixladex.peccancy.util.PeccantUtil;

class NoticeDialog extends CustomerDialog{
	final TrafficDepartmentAdapter adapter ; 
	NoticeDialog(TrafficDepartmentAdapter adapter,Context context) {
		super(context);
		this.adapter = adapter ;
	}
	
	/*overide CustomeDialog*/
	@Override
	protected View initContentView() {
		// Inflated with adapter.context rather than a context passed to the dialog.
		View  view = View.inflate(adapter.context , R.layout.activity_peccancy_department_dialog, null);
		TextView titleText = (TextView)view.findViewById(R.id.tv_title_text);
		TextView timeText = (TextView)view.findViewById(R.id.tv_notice_end_time);
		titleText.setText(R.string.traffic_department_dialog_reminder);
		// The deadline line is hidden when adapter.time is null or empty, or when
		// PeccantUtil.getTimeStyle returns true for the trimmed value; only a false result shows
		// it.
		if(adapter.time==null || "".equals(adapter.time)){
			timeText.setVisibility(View.GONE);
		}else{
			boolean ret = PeccantUtil.getTimeStyle(adapter.time.trim());
			if(ret){
				timeText.setVisibility(View.GONE);
			}else{
				timeText.setText(R.string.traffic_department_dialog_deadline);
			}
		}
		
		return view;
	}
}
