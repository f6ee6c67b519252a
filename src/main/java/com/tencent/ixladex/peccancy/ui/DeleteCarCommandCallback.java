/*
 * Handles the server's reply to a delete-car request. onPostExecute casts the reply to
 * vehicle_del_response_t and passes it to handleDeleteResponse. That method closes the progress
 * view first. On state 0 it removes the row for carId from the local database and returns to the
 * car list page, passing true. Any other state, or a result other than SERVER_SUCCESS, shows a
 * toast and leaves the input screen open.
 */
package com.tencent.ixladex.peccancy.ui;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.peccancy.data.PeccantActivityManager;
import com.tencent.ixladex.peccancy.db.PeccancyDBManager;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.LogUtil;

import ixladex.vehicle_del_response_t;

class DeleteCarCommandCallback extends TafRemoteCommandCallback{
	final CarInputPeccancyActivity activity ; 
	/**
	 * Id captured when the request was built; used for the local database delete once the server
	 * agrees.
	 */
	final int carId ;
	DeleteCarCommandCallback(CarInputPeccancyActivity activity,int carId){
		super() ;
		this.activity = activity ; 
		this.carId = carId ; 
	}
	@Override
	public void onPreExecute(String result, Object onPreResponse) {		
		ignoreDeletePending(result , (String)onPreResponse) ;
   }
	public void ignoreDeletePending(String result, String onPreResponse){
		
	}
	@Override
	public void onPostExecute(String result, Object tafResponse){
		handleDeleteResponse(result ,(vehicle_del_response_t)tafResponse) ;
    }
	public void handleDeleteResponse(String result , vehicle_del_response_t tafResponse ){
		 activity.dismissProgress();   
		 // Any result string other than SERVER_SUCCESS, including null, is treated as a failed
		 // call.
		 if("SERVER_SUCCESS".equals(result)){
			 LogUtil.i(CarInputPeccancyActivity.TAG, "执行 executeDeleteCarCommand  网络交互成功");	
			 if(tafResponse.state==0){
				 boolean succ = PeccancyDBManager.getInstance().deteleCar(carId);
				 if(succ){
					 LogUtil.i(CarInputPeccancyActivity.TAG, "执行 executeDeleteCarCommand 删除数据库记录成功");
				 }
				 // Runs whether or not the local delete succeeded; succ only affects logging.
				 PeccantActivityManager.getInstance().backCarInputToCarListPage( activity,true);
			 }else{
					ToastHelper.showCustomToast(activity, activity.getString(R.string.vehicle_anncy_module_delete_ec), Toast.LENGTH_LONG);
			 }
		 }else{
			 LogUtil.i(CarInputPeccancyActivity.TAG, "执行 executeDeleteCarCommand  网络交互失败");				 
			 ToastHelper.showCustomToast(activity, activity.getString(R.string.networks_exception), Toast.LENGTH_LONG);
		 }
	}
}
