/*
 * Sends an UpdateDifCarInfoCommend request each time the service receives a start intent. The
 * result goes to a CarInfoUpdateCallback that holds this service.
 */
package com.tencent.ixladex.upgrade;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.obd.provider.OBDCarInfoProviderHelper;
import com.tencent.obd.taf.UpdateDifCarInfoCommend;

import ixladex.obd_car_diff_res_v2_t;

public class CheckCarInfoUpdateService extends Service {
	OBDCarInfoProviderHelper carInfoHelper ;
	obd_car_diff_res_v2_t carDiffRes = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	public void onStart(Intent intent, int startId) {

	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent is ignored and does not stop the service.
		if(intent == null){
			
		}else{
			checkCarInfoUpdate();
		}
		
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		
	}
	
	public void checkCarInfoUpdate(){
		UpdateDifCarInfoCommend dif = new UpdateDifCarInfoCommend();
		dif.setCallback(new CarInfoUpdateCallback(this));
		dif.execute();
	}
}
