/*
 * Builds a score list request for the signed-in account and sends it to the login servant's
 * get_score_list function, returning the decoded score_res object. Besides the constructor's top
 * score, mileage and score time, the request carries the latest location from the location share
 * manager and the account's open id, access token and refresh token. The app key and client app id
 * fields are chosen by the account's login type.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserLoginCommand;

import ixladex.score_list_req_t;
import ixladex.score_list_res_t;
import ixladex.user_login_t;

public class GetScoreListCommand extends TafRemoteCommand<Integer , score_list_res_t> {

	private int topScore;
	private long scoreTime;
	private double totalMile;

	public GetScoreListCommand(int topScore, double totalMile, long scoreTime) {
		this.topScore = topScore;
		this.totalMile = totalMile;
		this.scoreTime = scoreTime;
		this.setNeedUserAccout(true);
	}

	@Override
	public UniPacket packetRequest() {

		// Coordinates stay at 0,0 when no location is available.
		double x = 0;
		double y = 0;
		UserAccount account = getUserAccount();
		LocationResult locationResult = LocationShareMgr.getInstance().getLocationOnRouteOrLast();
		if (locationResult != null) {
			 // x takes the longitude and y takes the latitude.
			 x = locationResult.longitude;
			 y = locationResult.latitude;
		}
		
		// The account's login type is sent in the request and also selects the app credentials
		// below.
		int loginType = account.getLoginType();
		user_login_t userLogin = this.getUserLogin();

		score_list_req_t req = new score_list_req_t();
		req.setTop_score(topScore);
		req.setX(x);
		req.setY(y);
		req.setOpenid(account.getOpenId());
		req.setAccess_token(account.getAccessToken());
		req.setLogin_type(loginType);
		req.setRefresh_token(account.getRefreshToken());
		req.setTotal_mile(totalMile);
		req.setScore_time(scoreTime);
		// The two open-platform login types each get their own client app id; any other login type
		// sends empty strings for both fields.
		if (loginType == UserLoginCommand.LoginType.QQ_OPEN_PLATFORM) {
			req.setApp_key("YOUR_APP_KEY");
			req.setClient_appid("YOUR_QQ_APP_ID");
		} else if (loginType == UserLoginCommand.LoginType.WEIXIN_OPEN_PLATFORM) {
			req.setApp_key("YOUR_APP_KEY");
			req.setClient_appid("YOUR_WEIXIN_APP_ID");
		} else {
			req.setApp_key("");
			req.setClient_appid("");
		}
		// 业务的数据包
		UniPacket packet = new UniPacket();
		packet.setEncodeName(this.getCharEncode());
		packet.setRequestId(9001); // 请求序号
		packet.setServantName("login"); // TAF服务名
		packet.setFuncName("get_score_list"); // 方法名

		// The login record and the score request travel under separate keys in one packet.
		packet.put("user_info", userLogin);
		packet.put("score_req", req);

		return packet;
	}

	@Override
	public score_list_res_t unpacketRespond(UniPacket packet) {
		// 业务的数据
		score_list_res_t res = (score_list_res_t) packet.get("score_res");
		return res;
	}
}
