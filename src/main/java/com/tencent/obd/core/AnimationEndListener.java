/*
 * Listener that receives Weixin SDK responses after a payment attempt. For payment responses it
 * only logs the error code and the matching outcome name, and it leaves OrderPayManager unchanged.
 */
package com.tencent.obd.core;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.WeixinOpenSdkHelper.OnRespListener;

/** 微信支付后的回调接口 */
class AnimationEndListener implements OnRespListener {
	private static final String TAG = "OrderPayManager";

	final OrderPayManager manager;

	AnimationEndListener(OrderPayManager manager) {
		this.manager = manager;
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// 类型5为支付回调
		if (baseResp != null && baseResp.getType() == 5) {
			Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);
			// The cast depends on the type check above, since only payment responses reach this
			// line.
			PayResp resp = (PayResp) baseResp;
			// Each known SDK error code gets its own log line. Any other value falls to the
			// default branch and logs UNKNOWN.
			switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				Log.d(TAG, "pay success");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Log.d(TAG, "ErrCode.ERR_USER_CANCEL");
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Log.d(TAG, "ErrCode.ERR_AUTH_DENIED");
				break;
			case BaseResp.ErrCode.ERR_COMM:
				Log.d(TAG, "ErrCode.ERR_COMM");
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:
				Log.d(TAG, "ErrCode.ERR_SENT_FAILED");
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				Log.d(TAG, "ErrCode.ERR_UNSUPPORT");
				break;
			default:
				Log.d(TAG, "ErrCode.UNKNOWN");
				break;
			}
		}
	}
}
