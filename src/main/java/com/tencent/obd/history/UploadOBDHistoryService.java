/*
 * Uploads trip history that the server has not yet received, on a lowest-priority background
 * thread. Each start request becomes message 10 on UploadHandler, and a newer request replaces one
 * that is still queued. The handler calls uploadHistory, which checks login, pending rows and the
 * default device serial. uploadRouteHistory then converts every pending RouteHead, with its sensor
 * data and fault codes, into request objects and sends them in one command. The rows are marked
 * uploaded only when the server answers with success, and the handler then stops the service for
 * that start id.
 */
package com.tencent.obd.history;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.core.data.RouteHead;
import com.tencent.obd.core.data.SensorData;
import com.tencent.obd.core.data.TroubleCode;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.provider.OBDProviderHelper;
import com.tencent.obd.taf.UpdateOBDHistoryCommand;

import java.util.ArrayList;
import java.util.List;

import ixladex.fault_info_t;
import ixladex.sensor_data_info_t;
import ixladex.user_data_info_t;
import ixladex.user_login_t;

/**
 * OBD历史行程上传service，在独立线程运行
 */
public class UploadOBDHistoryService extends Service {
	
	/**
	 * Both fields are written in onCreate on the main thread and read later from other callbacks,
	 * so they are volatile.
	 */
	private volatile Looper workerLooper;
    private volatile UploadHandler uploadHandler;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
    public void onCreate() {
        super.onCreate();
        
        // The looper must exist before the handler is built, so start() comes first; getLooper
        // blocks until the thread has created it.
        HandlerThread thread = new HandlerThread(
                "UploadOBDHistoryService[Normal]", Process.THREAD_PRIORITY_LOWEST);
        
        thread.start();
        
        workerLooper = thread.getLooper();
        uploadHandler = new UploadHandler(this, workerLooper);
    }
	
	/**
     * 上传历史行程至服务器
     */
    @Override
    public void onStart(Intent intent, int startId) {
        Message msg = uploadHandler.obtainMessage();
        // The start id travels with the message so the handler can pass it to stopSelf(int) after
        // the upload.
        msg.arg1 = startId;
        msg.obj = intent;
        msg.what = 10;
        
        // Drops any upload request that is queued but not yet running. stopSelf(int) stops the
        // service only for the latest start id, so the newest message is the one that ends the
        // service.
        uploadHandler.removeMessages(msg.what);
        uploadHandler.sendMessage(msg);
    }
	
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // If the process is killed, the service is not recreated unless start requests are still
        // pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Quitting ends the worker thread, and any message still queued is discarded.
        workerLooper.quit();
    }
    
    final void uploadHistory() {
    	// When not logged in, nothing is uploaded, but the handler still calls stopSelf
    	// afterwards.
    	if (!UserAccountManager.isLoginedQQ()) return;
    	// The returned count only gates the rest of the work; zero or less skips the upload.
    	int listSize = new OBDProviderHelper().getListRouteHead(this, "false");
    	if (listSize > 0) {
    		OBDBasicInfo obdDefaultInfo = new OBDCarProviderHelper().getOBDDefaultInfo(MapApplication.getContext());
    		// No default device info, or a serial that Utils.isNull rejects, ends the run without
    		// contacting the server.
    		if (obdDefaultInfo == null) return;
    		String sn = obdDefaultInfo.mSN;
    		if (!Utils.isNull(sn)) {
    			uploadRouteHistory(sn);
    		}
    	}
    }
    
    private void uploadRouteHistory(String sn) {
    	OBDProviderHelper helper = new OBDProviderHelper();
    	user_login_t userLogin = UserAccountManager.getInstance().getUserLogin();
    	if (userLogin != null) {
    		long current_uid = userLogin.getUser_id();
    		Log.d("obd_history", "current_uid:" + current_uid + ":sn:" + sn);
    		// This runs before the pending list is read for the same uid, so the update is applied
    		// before rows are selected by that uid.
    		helper.updateHistoryUid(MapApplication.getContext(), "false", current_uid);
    		List<RouteHead> listRouteHeadNoUpload = helper.getListRouteHeadNoUpload(MapApplication.getContext(), "false", current_uid);
    		if (listRouteHeadNoUpload != null && listRouteHeadNoUpload.size() > 0) {
    			ArrayList<user_data_info_t> list = new ArrayList<user_data_info_t>();
    			user_data_info_t userdata = null;
    			// Null heads are skipped, so the request can hold fewer entries than the pending
    			// list.
    			for (RouteHead head : listRouteHeadNoUpload) {
    				if (head != null) {
    					userdata = new user_data_info_t();
    					userdata.setAverage_oil(head.mAverageOilConsumption);
    					userdata.setAverage_speed(head.mAverageSpeed);
    					userdata.setBegin_time(head.mStartTime);
    					userdata.setEnd_time(head.mEndTime);
    					userdata.setObd_mile(head.mRouteMileage);
    					userdata.setOil_consumption(head.mOilConsumption);
    					userdata.setOil_cost(head.mOilCost);
    					userdata.setTop_speed(head.mTopSpeed);
    					userdata.setUser_data_id(head.mRouteId);
    					userdata.setIntense_driving_count(head.mIntenseDrivingCount);
    					userdata.setIntense_driving_time(head.mIntenseDrivingTime);
    					userdata.setNo_oil_cost_count(head.mNoOilCostCount);
    					userdata.setNo_oil_cost_time(head.mNoOilCostTime);
    					userdata.setNormal_driving_time(head.mNormalDrivingTime);
    					userdata.setOil_target_save_num(head.mOilTargetSaveConsumption);
    					userdata.setOil_target_save_cost(head.mOilTargetSaveCost);
    					userdata.setSafe_level(head.mSafeLevel);
    					userdata.setRoute_mile(head.mRouteMileage);
    					
    					// The sensor list is attached only when it is non-empty; null sensor
    					// entries are skipped, and otherwise the field is left unset.
    					List<SensorData> mSensorData = head.mSensorData;
    					if (mSensorData != null && mSensorData.size() > 0) {
    						ArrayList<sensor_data_info_t> sensorList = new ArrayList<sensor_data_info_t>();
    						sensor_data_info_t sensorData = null;
    						for (SensorData data : mSensorData) {
    							if (data != null) {
    								sensorData = new sensor_data_info_t();
    								sensorData.setBegin_time(data.mStartTime);
    								sensorData.setData_type(data.mType);
    								sensorData.setEnd_time(data.mDurationTime);
    								sensorData.setSenson_g_value(data.mGValue);
    								sensorData.setSensor_mile(data.mSensorMileage);
    								sensorData.setSensor_oil_consumption(data.mOilConsumption);
    								sensorList.add(sensorData);
    							}
    						}
    						userdata.setSensor_data(sensorList);
    					}
    					
    					// Fault codes follow the same rule: null entries are skipped and an empty
    					// or null list leaves the field unset.
    					List<TroubleCode> mTroubleCode = head.mTroubleCode;
    					if (mTroubleCode != null && mTroubleCode.size() > 0) {
    						ArrayList<fault_info_t> troubleList = new ArrayList<fault_info_t> ();
    						fault_info_t troubleCode = null;
    						for (TroubleCode code : mTroubleCode) {
    							if (code != null) {
    								troubleCode = new fault_info_t();
    								troubleCode.setFault_id(code.mName);
    								troubleCode.setProtocol_type(code.mProtocolType);
    								troubleCode.setSys_num(code.mSystemCode);
    								troubleList.add(troubleCode);
    							}
    						}
    						userdata.setFault_infos(troubleList);
    					}
    					list.add(userdata);
    				}
    			}
    			// If every head was null, no request is sent.
    			if (list.size() > 0) {
    				UpdateOBDHistoryCommand command = new UpdateOBDHistoryCommand();
    				command.setHistoryList(sn, list);
    				String result = command.doOBDExecute();
    				// Only the exact string "responseSuccess" counts as success. Null or any other
    				// result leaves the rows unmarked.
    				if (result != null && result.equals("responseSuccess")) {
    					Log.d("obd_history", "upload history success");
    					// The whole pending list is passed, including any null heads that were
    					// left out of the request.
    					markHistoryUploaded(listRouteHeadNoUpload, helper);
    				}
    			}
    		}
    	}
    }
    
    private void markHistoryUploaded(List<RouteHead> list, OBDProviderHelper helper) {
    	if (helper != null) helper.updateHistorys(MapApplication.getContext(), list);
    }

}
