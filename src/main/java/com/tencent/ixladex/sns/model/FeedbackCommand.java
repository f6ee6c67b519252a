/*
 * Sends a user feedback message to the server. execute gathers the logged-in account, the last
 * known location, app and device details and the user's text into a feedback request. It encodes
 * the request as a UniPacket for the "upload_feedback" function of the "feedback" servant and
 * posts it. onResult decodes the reply's return code and reports SUCCESS or FAIL to the registered
 * callback. When no user account exists, execute sends nothing and the callback is never called.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyNetUtil;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.SystemUtil;

import ixladex.feedback_req_t;

public class FeedbackCommand extends NetUser {

	private String content = null;
	/*
	 * 联系方式 选填
	 */
	private String contact = null;
	/**
	 * Sent as-is in the request's feed_type field; this class gives the values no meaning.
	 */
	private int feedType = 0;

	private static final String TAG = FeedbackCommand.class.getSimpleName();

	/**
	 * Must be set before a reply can arrive, because each onResult branch calls it without a null
	 * check.
	 */
	private FeedbackCommand.FeedbackCommandCallBack callBack;

	public FeedbackCommand(String content, int type) {
		// Contact is optional, so this constructor sends an empty string rather than null.
		this.content = content;
		this.contact = "";
		this.feedType = type;
	}

	public FeedbackCommand(String content, String contact, int type) {
		this.content = content;
		this.contact = contact;
		this.feedType = type;
	}

	public void setCallBack(FeedbackCommand.FeedbackCommandCallBack callBack) {
		this.callBack = callBack;
	}

	public void execute() {
		// Without an account, nothing is sent and no callback fires, so callers waiting on the
		// result get nothing.
		if (UserAccountManager.getUserAccount() != null) {
			LocationResult location = LocationShareMgr.getInstance()
					.getMyLastLocationResult();
			UserOpDataManager mUserOpDataManager = UserOpDataManager.getInstance();
			feedback_req_t feedback_req = new feedback_req_t();
			feedback_req.setUser_id(UserAccountManager.getUserAccount()
					.getUserId());
			feedback_req.setUin(UserAccountManager.getUserAccount().getUin());
			/*
			 * 用户性别
			 */
			feedback_req.setGender(UserAccountManager.getUserAccount()
					.getGender());
			/*
			 * 位置
			 */
			if (location != null) {
				double longitude = location.longitude;
				// x holds longitude and y holds latitude; both stay unset when there is no last
				// location.
				feedback_req.setX(longitude);

				double latitude = location.latitude;
				feedback_req.setY(latitude);
			}
			/*
			 * 建议内容
			 */
			feedback_req.setContent(content);
			/*
			 * 客户端版本号
			 */
			feedback_req.setApp_ver(mUserOpDataManager.MAP_VERSION);
			/*
			 * 网络情况
			 */
			feedback_req.setNet_type(NetUtil.getNetworkType());
			/*
			 * 手机品牌
			 */
			feedback_req.setBrand(mUserOpDataManager.BRAND);
			/*
			 * 手机型号
			 */
			feedback_req.setMode(mUserOpDataManager.MODEL);
			/*
			 * 城市
			 */
			feedback_req.setCity(mUserOpDataManager.CITY);

			/*
			 * 联系方式 选填
			 */
			feedback_req.setContact(contact);

			/*
			 * 操作系统版本号
			 */
			feedback_req.setOs_ver(mUserOpDataManager.RELEASE);
			/*
			 * 设备号
			 */
			feedback_req.setImei(SystemUtil.getDeviceId());
			/*
			 * IP
			 */
			feedback_req.setIp(MyNetUtil.getIPAddress(true));

			/*
			 * 反馈类型
			 */
			feedback_req.setFeed_type(feedType);

			UniPacket uniPacket = new UniPacket();
			uniPacket.setEncodeName("UTF-8");
			uniPacket.setRequestId(uniPacket.getRequestId());
			uniPacket.setServantName("feedback");
			uniPacket.setFuncName("upload_feedback");
			uniPacket.put("feedback_req", feedback_req);
			byte[] body = uniPacket.encode();
			// The header adapter must be set before sendPostRequest, which sends the request with
			// these headers.
			this.setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
			// Posts to the shared ixladex URL, using the header adapter set on the line above.
			this.sendPostRequest(TafServiceConfig.IXLADEX_URL(),
					"sosomap ixladex", body, false, false);
		}
	}

	@Override
	public void onResult(int ret, byte[] data, String extra) {
		Log.d(TAG, "call onResult, returnCode=" + ret);
		// A non-zero transport result or missing data counts as FAIL without decoding.
		if (ret == 0 && data != null) {
			try {
				UniPacket uniPacket = new UniPacket();
				uniPacket.setEncodeName("UTF-8");
				uniPacket.decode(data);
				// The return code sits under the empty key. A missing value makes the Integer
				// unboxing throw, and the catch below turns that into FAIL.
				int errCode = (Integer) uniPacket.get("");
				Log.d(TAG, "ret=" + errCode);
				Log.d(TAG, "data len=" + data.length);
				if (errCode != 0) {
					callBack.afterFeedbackCommand(FeedbackCommand.ReturnCase.FAIL);
				} else {
					callBack.afterFeedbackCommand(FeedbackCommand.ReturnCase.SUCCESS);
				}
			} catch (Exception e) {
				// Any decode or cast error is reported as FAIL before logging, so the caller
				// always hears back once a reply arrives.
				callBack.afterFeedbackCommand(FeedbackCommand.ReturnCase.FAIL);
				Log.e(TAG, Log.getStackTraceString(e));
				Log.d(TAG, "data len=" + data.length);
				Log.d(TAG, "decode UniPacket exception=" + e.getMessage());
			}
		} else {
			callBack.afterFeedbackCommand(FeedbackCommand.ReturnCase.FAIL);
		}
	}

    public static interface FeedbackCommandCallBack {

    	public void afterFeedbackCommand(FeedbackCommand.ReturnCase returnCase);
    }

    /**
     * GET_LOGIN_FAIL is never produced by this class; onResult only reports SUCCESS or FAIL.
     */
    public static enum ReturnCase {
    	SUCCESS, FAIL, GET_LOGIN_FAIL
    }
}
