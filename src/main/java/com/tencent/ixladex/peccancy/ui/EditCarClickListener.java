/*
 * Opens the car input screen to edit the car whose list index is the clicked view's tag, then
 * finishes the current screen.
 */
package com.tencent.ixladex.peccancy.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class EditCarClickListener implements View.OnClickListener{
	final CarListAdapter adapter ; 
	EditCarClickListener( CarListAdapter adapter){
		this.adapter = adapter ; 
	}
	@Override
	public void onClick(View v){
		StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_CARS_CLICK_EDIT);
		// The tag holds the row's index into adapter.carList.
		Integer idx = (Integer) v.getTag() ;
		CarQueryInfo carQueryInfo = adapter.carList.get(idx) ;
		// adapter.context is used as the launching Activity below, so it must be one or the casts
		// throw ClassCastException.
		Intent intent = new Intent(adapter.context,CarInputPeccancyActivity.class);
		Bundle bundle = new Bundle() ;
		// The input screen receives three extras: jump type 1, the caller's simple class name, and
		// the car as a Serializable.
		bundle.putInt("activity_jump_type",1 ) ;
		bundle.putString("prev_activity_name",adapter.context.getClass().getSimpleName());
		bundle.putSerializable("car_info",carQueryInfo);
		intent.putExtras(bundle);
		((Activity)adapter.context).startActivity(intent);
		((Activity)adapter.context).finish();
		((Activity)adapter.context).overridePendingTransition(R.anim.common_activity_hold, R.anim.slide_down_out);
	}
}
