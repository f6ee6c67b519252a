/*
 * Opens the violation list page for a tapped car in the car list, but only when the network is
 * available.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.data.PeccantActivityManager;
import com.tencent.ixladex.sns.util.ToastHelper;

class CarListItemClickListener implements AdapterView.OnItemClickListener{
	final CarListPeccancyActivity activity ;
	CarListItemClickListener(CarListPeccancyActivity activity){
		this.activity = activity ;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no network only a toast appears and no page opens.
		if(!NetUtil.isNetAvailable()){	
			ToastHelper.showCustomToast(activity,activity.getString(R.string.networks_exception), Toast.LENGTH_LONG);
		}else{			
			// the list has a header row, so item positions start at 1
			int idx = position - 1 ;
			int carListSize = activity.carList.size() ;
			// Position 0 gives idx -1 and is ignored, position 1 opens carList.get(0), and any
			// position past the last car is ignored too.
			if(idx>=0 && idx<carListSize){
				CarQueryInfo carInfo = activity.carList.get(idx) ;
				PeccantActivityManager.getInstance().fromCarInputToPeccantListPage( activity  , carInfo);	
			}
			
		}
	}
}
