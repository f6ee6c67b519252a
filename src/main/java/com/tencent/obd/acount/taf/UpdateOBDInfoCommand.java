/*
 * Sends one local OBD record to the server as an obd/update_obd request. packetRequest copies the
 * fields of the OBDBasicInfo given to the constructor into an obd_basic_info_t, adds a car_info_t
 * when car info is present, and adds the user login. The caller gets nothing back from the reply,
 * since unpacketRespond returns null.
 */
package com.tencent.obd.acount.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.obd.acount.data.OBDBasicInfo;

import ixladex.car_info_t;
import ixladex.obd_basic_info_t;
import ixladex.user_login_t;

public class UpdateOBDInfoCommand extends TafRemoteCommand<String, String>{

	/**
	 * Must be non-null, because packetRequest reads its fields without a check.
	 */
	private OBDBasicInfo basicInfo;

	public UpdateOBDInfoCommand(OBDBasicInfo info) {
		this.basicInfo = info;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		final user_login_t login = getUserLogin();
		if (login == null) {
		    return null;
		}
		
		// Strings are copied only when non-null, so a missing value leaves the wire struct's own
		// default in place; numeric fields are always copied, so ids that were never set go out as
		// 0.
		final obd_basic_info_t obd_basic_info = new obd_basic_info_t();
		if (basicInfo.mBTName != null) {
			obd_basic_info.bluetooth = basicInfo.mBTName;
		}
		obd_basic_info.buy_status = basicInfo.mBuyStatus;
		if (basicInfo.mSecretKey != null) {
			obd_basic_info.obd_code = basicInfo.mSecretKey;
		}
		if (basicInfo.mSN != null) {
			obd_basic_info.obd_sn = basicInfo.mSN;
		}
		obd_basic_info.obd_hw_version = basicInfo.mHWVersion;
		obd_basic_info.obd_tpms_enable = basicInfo.mIsTPMSEnable;

		// With no car info, the request carries no car_info_t.
		if (basicInfo.mCarInfo != null) {
			car_info_t carInfo = new car_info_t();
			if (basicInfo.mCarInfo.mBrand != null) {
				carInfo.setCar_brand(basicInfo.mCarInfo.mBrand);
			}
			if (basicInfo.mCarInfo.mSeries != null) {
				carInfo.setCar_serie(basicInfo.mCarInfo.mSeries);
			}
			if (basicInfo.mCarInfo.mType != null) {
				carInfo.setCar_type(basicInfo.mCarInfo.mType);
			}
			if (basicInfo.mCarInfo.mOilNum != null) {
				carInfo.setOil_num(basicInfo.mCarInfo.mOilNum);
			}
			carInfo.setBrand_id(basicInfo.mCarInfo.mBrandId);
			carInfo.setSerie_id(basicInfo.mCarInfo.mSeriesId);
			carInfo.setType_id(basicInfo.mCarInfo.mTypeId);

			if (basicInfo.mCarInfo.mModelYear != null) {
				carInfo.setCar_year(basicInfo.mCarInfo.mModelYear);
			}

			Log.d("panzz", "mOBDBasicInfo.mCarInfo.mModelYear:"+basicInfo.mCarInfo.mModelYear);

			obd_basic_info.car_info = carInfo;
		}

		final UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		// Uses the same request id as GetOBDInfoCommand; only the function name differs.
		packet.setRequestId(9001);
		packet.setServantName("obd");
		packet.setFuncName("update_obd");
		packet.put("user_info", login);
		packet.put("obd_info", obd_basic_info);
		return packet;
	}

	@Override
	public String unpacketRespond(UniPacket packet) {
		// The reply is not parsed; callers get null.
		return null;
	}
}
