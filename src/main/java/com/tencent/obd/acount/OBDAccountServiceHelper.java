/*
 * Decides how an account bind is carried out and stores server results in the local OBD provider.
 * Callers use startBindOBD, which starts OBDAccountService with the uid and the receiver; the
 * service later calls bindOBD on its worker thread. When a device is connected, the locally stored
 * default OBD record is pushed to the server. Otherwise the server's list of bound devices is
 * fetched, and each entry is converted into OBDBasicInfo and inserted through
 * OBDCarProviderHelper.
 */
package com.tencent.obd.acount;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.obd.acount.data.CarInfo;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.acount.taf.GetOBDInfoCommand;
import com.tencent.obd.acount.taf.UpdateOBDInfoCommand;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.provider.OBDCarProviderConfigs;
import com.tencent.obd.provider.OBDCarProviderHelper;

import java.util.ArrayList;

import ixladex.car_info_t;
import ixladex.obd_basic_info_t;
import ixladex.obd_info_res_t;

public class OBDAccountServiceHelper {

	public static void startBindOBD(Context context, long uid, ResultReceiver resultReceiver) {
		Log.d("panzz", "startBindOBD--uid:"+uid);
		context.startService(new Intent(context, OBDAccountService.class).
				setAction(OBDAccountService.ACTION_BIND_OBD).
				putExtra(OBDAccountService.EXTRA_RESULT_RECEIVER, resultReceiver).
				putExtra(OBDAccountService.EXTRA_UID, uid));
	}

	/**
	 * Created with this helper and reused for every provider read and insert.
	 */
	private OBDCarProviderHelper providerHelper;

	OBDAccountServiceHelper() {
		providerHelper = new OBDCarProviderHelper();
	}

	void bindOBD(long uid) {
		Log.d("panzz", "bindOBD");
		/*
		 * 有obd设备连接的情况，
		 * 更新服务器obd信息
		 * 无obd设备连接，
		 * 获取服务器绑定的obd设备
		 */
		if (OBDManager.getInstance().isDeviceConnected()) {
			// Both branches run remote commands and wait for their results, so bindOBD must be
			// called off the main thread, as the service's handler thread does.
			updateServerObdInfo();
		} else {
			fetchOBDInfoFromServer();
		}
	}
	
    private void updateServerObdInfo() {
    	Log.d("panzz", "updateServerOBDInfo");
        OBDBasicInfo data = providerHelper.getOBDDefaultInfo(MapApplication.getContext());
        // If no default record is stored locally, nothing is sent; the command's result is not
        // used.
        if (null != data) {
            UpdateOBDInfoCommand cmd = new UpdateOBDInfoCommand(data);
            cmd.doOBDExecute();
        }
    }

    private void fetchOBDInfoFromServer() {
    	Log.d("panzz", "getOBDInfoFromServer");
    	GetOBDInfoCommand command = new GetOBDInfoCommand();
        obd_info_res_t response = command.doOBDExecute();
        // A null response leaves local data unchanged.
        if (response != null) {
			insertOBDInfos(response.getObd_infos(), response.getUid());
        }
    }

    private void insertOBDInfos(ArrayList<obd_basic_info_t> obdInfos, long uid) {
    	Log.d("panzz", "insertOBDInfos");
		if (obdInfos != null && obdInfos.size() > 0) {
			final int size = obdInfos.size();
			// Counted once before the loop, so the inserts made inside the loop do not change
			// which record gets the cache uid.
			int defaultInfoCount = providerHelper.getOBDInfoCount(MapApplication.getContext(), OBDCarProviderConfigs.CACHE_UID, null);
			for (int i=0;i<size;i++) {
				obd_basic_info_t obdInfo = obdInfos.get(i);
		    	// Null entries are skipped, but i still advances, which matters for the last-index
		    	// test below.
		    	if (obdInfo != null) {
		    		OBDBasicInfo basicInfo = new OBDBasicInfo();
		    		basicInfo.mBTName = obdInfo.getBluetooth();
		    		basicInfo.mBuyStatus = obdInfo.getBuy_status();
		    		basicInfo.mSecretKey = obdInfo.getObd_code();
		    		basicInfo.mSN = obdInfo.getObd_sn();
		    		basicInfo.mHWVersion = obdInfo.getObd_hw_version();
					basicInfo.mIsTPMSEnable = obdInfo.getObd_tpms_enable();
		    		// When the server sends no car info, mCarInfo stays null in the inserted
		    		// record.
		    		car_info_t car_info = obdInfo.getCar_info();
					if (car_info != null) {
						CarInfo carInfo = new CarInfo();
						carInfo.mBrand = car_info.getCar_brand();
						carInfo.mOilNum = car_info.getOil_num();
						carInfo.mSeries = car_info.getCar_serie();
						carInfo.mType = car_info.getCar_type();
						carInfo.mBrandId = car_info.getBrand_id();
						carInfo.mSeriesId = car_info.getSerie_id();
						carInfo.mTypeId = car_info.getType_id();
						carInfo.mModelYear = car_info.getCar_year();
						Log.d("panzz", "carInfo.mModelYear:"+carInfo.mModelYear);
						basicInfo.mCarInfo = carInfo;
					}
					// 本地没有 uid 为 -1234 的记录时，最后一条记录使用 -1234
					if (i == size - 1 && defaultInfoCount == 0) {
						// Example: with three server entries and defaultInfoCount 0, indices 0 and
						// 1 get the response uid and index 2 gets the cache uid; with a count of
						// 1, all three get the response uid. If the last entry is null it is
						// skipped, and then no record gets the cache uid.
						basicInfo.mUid = OBDCarProviderConfigs.CACHE_UID;
					} else {
						basicInfo.mUid = uid;
					}
					providerHelper.insertOBDInfo(MapApplication.getContext(), basicInfo);
		    	}
			}
		}
	}
}
