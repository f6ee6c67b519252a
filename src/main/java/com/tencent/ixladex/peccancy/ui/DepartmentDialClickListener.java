/*
 * Dials the phone number of the station whose row index is stored as the clicked view's tag.
 */
package com.tencent.ixladex.peccancy.ui;

import android.text.TextUtils;
import android.view.View;

import com.tencent.ixladex.peccancy.data.LawStationLocInfo;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.SystemUtil;

class DepartmentDialClickListener  implements View.OnClickListener{
	final TrafficDepartmentAdapter adapter ; 
	
	DepartmentDialClickListener(TrafficDepartmentAdapter adapter){
		this.adapter = adapter ;
	}
	@Override
	public void onClick(View v){
		StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_DETAIL_STATION_PHONE_CALL);
		// The tag must be an Integer index into adapter.parkList; any other type throws
		// ClassCastException, and a null tag throws on unboxing.
		Integer idx = (Integer)v.getTag() ;
		LawStationLocInfo info = adapter.parkList.get(idx) ;
		// A null or empty number skips dialing.
		if(!TextUtils.isEmpty(info.getPhonenumber())){
			SystemUtil.dial(adapter.context, info.getPhonenumber());
		}
	}
}
