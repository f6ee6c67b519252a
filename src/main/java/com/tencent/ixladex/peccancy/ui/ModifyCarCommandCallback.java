/*
 * Handles the server's reply to a modify-car request. handleModifyResponse closes the progress
 * view first. On state 0 it clears the unread flag and violation count on carInfo and writes
 * carInfo to the database under its id. It then deletes that car's stored violation records and
 * leaves the screen through onBackKey. State -1 shows the duplicate-vehicle message; other states
 * and failed calls show a network error.
 */
package com.tencent.ixladex.peccancy.ui;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.db.PeccancyDBManager;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.LogUtil;

import ixladex.vehicle_mod_response_t;

class ModifyCarCommandCallback extends TafRemoteCommandCallback {
	final CarInputPeccancyActivity activity ;
	final CarQueryInfo carInfo ; 
	ModifyCarCommandCallback(CarInputPeccancyActivity activity,CarQueryInfo carInfo){
		super() ;
		this.activity = activity; 
		this.carInfo = carInfo ;
	}
	@Override
	public void onPreExecute(String result, Object onPreResponse) {		
		ignoreModifyPending(result , (String)onPreResponse) ;
    }
	public void ignoreModifyPending(String result, String onPreResponse){
		
	}
	@Override
	public void onPostExecute(String result, Object tafResponse){
		handleModifyResponse(result , (vehicle_mod_response_t)tafResponse) ;
    }
	public void handleModifyResponse(String result , vehicle_mod_response_t tafResponse ){
		activity.dismissProgress();     
		if("SERVER_SUCCESS".equals(result)){
			 LogUtil.i(CarInputPeccancyActivity.TAG, "执行 executeMoidfyCarCommand  网络交互成功， state = " + tafResponse.state);	
			 if(tafResponse.state==0){
				 carInfo.setHasUnread(false); //修改车辆成功后，把消息的未读状态修改为已读
				 // Zeroed to match the violation records for this car that are deleted below.
				 carInfo.setPeccantTimes(0);
				 boolean succ = PeccancyDBManager.getInstance().updateCar(carInfo.getCarId() , carInfo);
				 if(succ){
					 LogUtil.i(CarInputPeccancyActivity.TAG, "执行 executeMoidfyCarCommand 修改数据库记录成功");
				 }
				 // Runs whether or not updateCar succeeded.
				 PeccancyDBManager.getInstance().deletePeccancyRecordByCarId(carInfo.getCarId());
				 activity.onBackKey();
			 }else if(tafResponse.state==-1){
				 ToastHelper.showCustomToast(activity, activity.getString(R.string.vehicle_anncy_module_duplicate_info), Toast.LENGTH_LONG);
				 
			 }else{
				 ToastHelper.showCustomToast(activity, activity.getString(R.string.networks_exception), Toast.LENGTH_LONG);
			 }
		 }else{
			 LogUtil.i(CarInputPeccancyActivity.TAG, "执行 executeMoidfyCarCommand  网络交互失败");				 
			 ToastHelper.showCustomToast(activity, activity.getString(R.string.networks_exception), Toast.LENGTH_LONG);
		 }
    }
}
