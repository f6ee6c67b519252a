/*
 * Command that uploads one road condition report to navCase_upload on NavCaseServer. It copies the
 * fields of a RoadConditionEntity into a navcase_info_t and returns the navcase_upload_response_t
 * stored under "navcase_upload_response".
 */
package com.tencent.obd.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.RoadConditionEntity;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.case_point;
import ixladex.navcase_info_t;
import ixladex.navcase_upload_response_t;
import ixladex.user_login_t;

public class ReportRoadConditionCommand extends TafRemoteCommand<RoadConditionEntity, navcase_upload_response_t> {

	private RoadConditionEntity roadConditionEntity = null;

	public ReportRoadConditionCommand(RoadConditionEntity roadConditionEntity) {
		this.roadConditionEntity = roadConditionEntity;
		setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {
		user_login_t user = getUserLogin();
		// If the entity or the login is missing, null is returned and nothing is sent.
		if (roadConditionEntity == null || user == null) {
			return null;
		}
		UniPacket packet = new UniPacket();
		packet.setEncodeName(getCharEncode());
		packet.setRequestId(9001);
		packet.setServantName("NavCaseServer");
		packet.setFuncName("navCase_upload");
		packet.put("user_login", user);
		// The old coordinates become the first point, and the new ones become the map point passed
		// later in the argument list.
		case_point uploadPoint = new case_point(roadConditionEntity.getOldLat(), roadConditionEntity.getOldLng());
		case_point mapPoint = new case_point(roadConditionEntity.getNewLat(), roadConditionEntity.getNewLng());
		// The arguments are positional, so their order must follow the navcase_info_t constructor;
		// the three time values are each divided by 1000, so 12000 is sent as 12.
		packet.put("navcase_info", new navcase_info_t(roadConditionEntity.getMode(), uploadPoint,
				roadConditionEntity.getLocateMode(), roadConditionEntity.getAccuracy(),
				roadConditionEntity.getDirection(), roadConditionEntity.getCurTime() / 1000,
				roadConditionEntity.getServerTime() / 1000, roadConditionEntity.getLastRrefreshTime() / 1000, mapPoint,
				roadConditionEntity.getServerRoadCondition(), roadConditionEntity.getServerRoadSpeed(),
				roadConditionEntity.getCustomRoadCondition(), roadConditionEntity.getCustomRoadSpeed(),
				roadConditionEntity.getVersion(), roadConditionEntity.getCaseEnv()));
		return packet;
	}

	@Override
	public navcase_upload_response_t unpacketRespond(UniPacket pRespound) {
		return (navcase_upload_response_t) pRespound.get("navcase_upload_response");
	}
}
