/*
 * Remote command that asks the ntcreminder service's get_reminder function for restriction
 * reminders covering the user's saved cars at their last known location. packetRequest joins the
 * plate numbers stored in PeccancyDBManager and reads the latest location fix. It returns null
 * instead of a packet when there are no plates or no usable fix. The reply is read from the
 * reminder_res field.
 */
package com.tencent.ixladex.route.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.db.PeccancyDBManager;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Utils;

import java.util.List;

import ixladex.reminder_req_t;
import ixladex.reminder_res_t;
import ixladex.user_login_t;

/**
 * 查询车辆本地限行规则
 */
public class GetForbiddenRuleContent extends TafRemoteCommand<String, reminder_res_t> {

	public GetForbiddenRuleContent() {
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		String car = buildPlateNumbers();
		if (Utils.isNull(car)) {
			return null;
		}
		LocationResult lastResult = LocationHelper.getInstance().getLastestResult();
		// A zero latitude or longitude is treated as having no fix, so no request is built.
		if (lastResult == null || lastResult.latitude == 0 || lastResult.longitude == 0) {
			return null;
		}
		double longitude = lastResult.longitude;
		double latitude = lastResult.latitude;
		reminder_req_t req = new reminder_req_t(longitude, latitude, car);
		user_login_t user = getUserLogin();
		if (user == null) {
			// An empty user_login_t is used as a fallback so the user_info field is always present
			// in the packet.
			user = new user_login_t();
		}
		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("ntcreminder");
		packet.setFuncName("get_reminder");
		packet.put("user_info", user);
		packet.put("reminder_req", req);
		return packet;
	}

	@Override
	public reminder_res_t unpacketRespond(UniPacket packet) {
		return (reminder_res_t) packet.get("reminder_res");
	}
	
	/**
	 * The result joins area and number for each car, for example areas "X" and "Y" with numbers
	 * "123" and "45" give "X123,Y45". Cars missing either part are skipped. The result is null
	 * when the database returns no cars, and an empty string when every car is skipped.
	 */
	private String buildPlateNumbers() {
		List<CarQueryInfo> cars = PeccancyDBManager.getInstance().findAllCars();
		String result = null;
		if (cars != null && !cars.isEmpty()) {
			result = "";
			for (CarQueryInfo car : cars) {
				if (car != null) {
					if (car.getPlateArea() != null && car.getPlateNumber() != null) {
						// A comma goes before each plate except the first.
						if (result.length() > 0) {
							result += ",";
						}
						result += car.getPlateArea()+car.getPlateNumber();
					}
				}
			}
		}
		return result;
	}
}
