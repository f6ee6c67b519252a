/*
 * Handles the server's reply to an add-car request made from the car input screen. onPostExecute
 * casts the reply to vehicle_add_response_t and passes it to handleAddResponse. That method closes
 * the progress view first. On state 0 it stores the server-assigned car id in carInfo, saves
 * carInfo to the local database and opens the violation list page for that car. State -1, any
 * other state, and a failed call each show a toast instead.
 */
package com.tencent.ixladex.peccancy.ui;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.data.PeccantActivityManager;
import com.tencent.ixladex.peccancy.db.PeccancyDBManager;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.LogUtil;

import ixladex.vehicle_add_response_t;

class AddCarCommandCallback extends TafRemoteCommandCallback {
	final CarInputPeccancyActivity activity ;
	/**
	 * The car being added; its id is filled in from the reply before saving, so this same object
	 * reaches both the database and the next page.
	 */
	final CarQueryInfo carInfo ;
	AddCarCommandCallback(CarInputPeccancyActivity activity,CarQueryInfo carInfo){
		super() ;
		this.activity = activity; 
		this.carInfo = carInfo ; 
	}
	@Override
	public void onPreExecute(String result, Object onPreResponse) {		
		// The pending payload is cast to String, so any other object passed here throws
		// ClassCastException.
		ignoreAddPending(result , (String)onPreResponse) ;
    }
	public void ignoreAddPending(String result, String onPreResponse){
		
	}
	@Override
	public void onPostExecute(String result, Object tafResponse){
		handleAddResponse(result ,(vehicle_add_response_t)tafResponse) ;
    }
	public void handleAddResponse(String result , vehicle_add_response_t tafResponse){		
		// Dismissed before any branch so the progress view closes on every outcome, including a
		// failed call.
		activity.dismissProgress();             
		if("SERVER_SUCCESS".equals(result)){
			 LogUtil.i(CarInputPeccancyActivity.TAG, "执行 executeAddCarCommand  网络交互成功");	
			 // Only state 0 counts as added; -1 gets the duplicate-vehicle message and every other
			 // value the network error message.
			 if(tafResponse.state==0){

				 StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_INPUTCAR_SUCCESS_STATE);
				 
				 // Set before addCar so the stored row carries the id the server assigned rather
				 // than whatever the packaged info held.
				 carInfo.setCarId(tafResponse.getVehicle_id());
				 boolean succ = PeccancyDBManager.getInstance().addCar(carInfo);	
				 if(succ){
					 LogUtil.i(CarInputPeccancyActivity.TAG, "执行 executeAddCarCommand 添加到数据库  carid = " + carInfo.getCarId());
				 }
				 // Navigation runs even when addCar returns false; succ only decides whether the
				 // log line is written.
				 PeccantActivityManager.getInstance().fromCarInputToPeccantListPage(  activity , carInfo);				 
			 }else if(tafResponse.state==-1){
				 ToastHelper.showCustomToast(activity, activity.getString(R.string.vehicle_anncy_module_duplicate_info), Toast.LENGTH_LONG);
				 
			 }else{
				 ToastHelper.showCustomToast(activity, activity.getString(R.string.networks_exception), Toast.LENGTH_LONG);
			 }
		 }else{
			 LogUtil.i(CarInputPeccancyActivity.TAG, "执行 executeAddCarCommand  网络交互失败");				 
			 ToastHelper.showCustomToast(activity, activity.getString(R.string.networks_exception), Toast.LENGTH_LONG);
		 }
    }
}
