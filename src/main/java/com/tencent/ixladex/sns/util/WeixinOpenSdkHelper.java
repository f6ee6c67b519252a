/*
 * Shared entry point to the Weixin open SDK. It creates and registers one IWXAPI, sends
 * authorization login and payment requests, and fans SDK responses out to registered
 * OnRespListener objects. login registers the WeixinLoginListener and sends an auth request tagged
 * with LOGIN_STATE. Callers pass each BaseResp to notifyAllOnRespListeners. requestAccessToken
 * executes a GetTokenCommand for an auth code, with an AccessTokenCallback bound to this helper.
 */
package com.tencent.ixladex.sns.util;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.model.GetTokenCommand;
import com.tencent.ixladex.util.LogUtil;

import java.util.ArrayList;

import ixladex.lbp_payargs_t;

/**
 * 微信开放平台 SDK
 *
 */
public class WeixinOpenSdkHelper {

	public static final String LOGIN_STATE = "IXLADEX_LOGIN";
	static final String TAG = WeixinOpenSdkHelper.class.getSimpleName();
	/**
	 * Ordered listener list with at most one entry per listener, because adding always removes an
	 * equal entry first.
	 */
	private ArrayList<OnRespListener> listeners = new ArrayList<OnRespListener>();
	/**
	 * The login listener is created once per helper, so repeated logins reuse the same object.
	 */
	private OnRespListener respListener = new WeixinLoginListener(this);
	private IWXAPI wxApi;
	
	/**
	 * Single token listener slot, replaced by each setOnGetAccesTokenListener call.
	 */
	OnGetAccesTokenListener getAccesTokenListener = null;
	
	
	/**
	 * Returns the instance kept in WeixinHelperHolder; the constructor is package-private, so
	 * other packages can only get the helper this way.
	 */
	public static WeixinOpenSdkHelper getInstance(){
		return WeixinHelperHolder.helper;
	}
	
	/**
	 * Creates the IWXAPI on the application context with signature checking on, then registers the
	 * same app id with the SDK.
	 */
	WeixinOpenSdkHelper(){
		wxApi = WXAPIFactory.createWXAPI(MapApplication.getContext(), "WEIXIN_APP_ID_PLACEHOLDER",true);
		wxApi.registerApp("WEIXIN_APP_ID_PLACEHOLDER");
	}
	
	public IWXAPI getWXAPI(){
		return wxApi;
	}
	
	public boolean isWXAppInstalled(){
		return wxApi.isWXAppInstalled();
	}
	
	public void login() {
		LogUtil.i(TAG, "执行 login");
		// Without the app installed only a toast is shown; no listener is added and no request is
		// sent.
		if(!wxApi.isWXAppInstalled()){
			LogUtil.i(TAG, "执行 login 没有安装微信");
			ToastHelper.ShowStandardToast("您还没有安装微信");
		}else{
			// Re-adding the same listener replaces its earlier entry, so repeated login calls
			// never notify it twice.
			addOnRespListeners(respListener);
			final SendAuth.Req req = new SendAuth.Req();
			// Asks for these three scopes; the SDK returns the state value in its response, so a
			// reply can be matched to this login.
			req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message";
			req.state = LOGIN_STATE;
			wxApi.sendReq(req);
		}
		
	}
	
	/**
	 * Moves l to the end of the list while keeping a single entry for it; matching uses equals().
	 */
	public void addOnRespListeners(OnRespListener l) {
		removeOnRespListener(l);
		listeners.add(l);
	}
	
	public void notifyAllOnRespListeners(final BaseResp resp){
		Log.d(TAG, "onRespListeners.size()="+listeners.size());
		// Each pass re-reads the size; null entries are skipped.
		for(int i = 0; i < listeners.size(); i++) {
			OnRespListener l = listeners.get(i);
			if (l != null) {
				l.onResp(resp);
			}
			
		}
		
	}
	
	public void removeOnRespListener(OnRespListener l) {
		int i = listeners.indexOf(l);
		if (i >= 0) {
			listeners.remove(i);
		}
	}
	
	/**
	 * Builds the command from a fixed client name, the app id and the auth code; the outcome
	 * arrives in AccessTokenCallback, which holds this helper.
	 */
	final void requestAccessToken(final String code) {
		LogUtil.i(TAG, "getAccessToken  开始获取token等");
		GetTokenCommand cmd = new GetTokenCommand("lubao-android", "WEIXIN_APP_ID_PLACEHOLDER", code);
		cmd.setCallback(new AccessTokenCallback(this));
		cmd.execute();
	}
	
	public void setOnGetAccesTokenListener(OnGetAccesTokenListener getAccesTokenListener){
		this.getAccesTokenListener = getAccesTokenListener;
	}
	
	/**
	 * Copies each field of wx_args into a PayReq and sends it. Without the app installed it only
	 * shows a toast.
	 */
	public void invokeWxPayClient(lbp_payargs_t wx_args) {
		Log.d(TAG, "invokeWxPayClient");
		if(!wxApi.isWXAppInstalled()){
			ToastHelper.ShowStandardToast("您还没有安装微信");
		}else{
			PayReq request = new PayReq();
			request.appId = wx_args.getAppid();
			request.partnerId = wx_args.getPartnerid();
			request.prepayId= wx_args.getPrepayid();
			request.nonceStr= wx_args.getNoncestr();
            // The numeric timestamp becomes a string through concatenation, because PayReq stores
            // it as text.
            request.timeStamp= wx_args.getTimestamp() + "";
			request.packageValue = wx_args.getPrepackage();
			request.sign= wx_args.getSign();
			wxApi.sendReq(request);
		}
	}
	
	/**
	 * 获取TOKEN成功接口
	 */
	public static interface OnGetAccesTokenListener{
		/**
		 * Arguments arrive in the order openId, accessToken, unionId.
		 */
		public void onGetAccesToken(String openId, String accessToken, String unionId);
	}
	
	/**
	 * 微信登陆返回页面监听
	 */
	public static interface OnRespListener {
		public void onResp(BaseResp resp);
	}
	
}
