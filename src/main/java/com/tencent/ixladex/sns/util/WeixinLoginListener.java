/*
 * Sorts a WeChat auth response. The code goes to helper.requestAccessToken only for an ERR_OK
 * SendAuth response whose state is "IXLADEX_LOGIN". Every other path only records statistics or
 * shows a toast.
 */
package com.tencent.ixladex.sns.util;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth.Resp;
import com.tencent.ixladex.util.LogUtil;

/**
 * Handles the WeChat auth response. Only a SendAuth response whose state is "IXLADEX_LOGIN" leads
 * on to a token request. A null response, another type or any other state only records event 138.
 */
class WeixinLoginListener implements WeixinOpenSdkHelper.OnRespListener {

	final WeixinOpenSdkHelper helper;
	WeixinLoginListener(WeixinOpenSdkHelper helper) {
		this.helper = helper;
	}
	@Override
	public void onResp(BaseResp resp) {
		LogUtil.i(WeixinOpenSdkHelper.TAG, "微信登录的返回码回调 ");
        if(resp==null){
            StatServiceUtil.trackEvent(StatisticsKey.LOGIN_WEIXIN_FAIL);

        }else if(!(resp instanceof Resp)){
            StatServiceUtil.trackEvent(StatisticsKey.LOGIN_WEIXIN_FAIL);
        }else{
            Resp response = (Resp) resp;
            // The cancel check runs before the state check and does not return. So a cancelled or
            // denied response whose state is null or different records both the cancel event and
            // the fail event.
            if(response.errCode==BaseResp.ErrCode.ERR_USER_CANCEL||response.errCode==BaseResp.ErrCode.ERR_AUTH_DENIED){
                StatServiceUtil.trackEvent(StatisticsKey.LOGIN_WEIXIN_CANCLE);
            }
            if(response.state==null){
                StatServiceUtil.trackEvent(StatisticsKey.LOGIN_WEIXIN_FAIL);
            }else if(response.state.equals("IXLADEX_LOGIN") == false){
                StatServiceUtil.trackEvent(StatisticsKey.LOGIN_WEIXIN_FAIL);
            }else{
                
                LogUtil.i(WeixinOpenSdkHelper.TAG, "微信登录的返回码： "+response.errCode);
                // In the matching-state branch, cancel and denial reach an empty case because
                // their cancel event was already recorded above. Any other non-OK code records a
                // failure and shows the auth-failed toast.
                switch(response.errCode){
	                case BaseResp.ErrCode.ERR_OK:
	                	StatServiceUtil.trackEvent(StatisticsKey.LOGIN_WEIXIN_SUCCESS);
	                	LogUtil.i(WeixinOpenSdkHelper.TAG,"微信返回码 正确");
	                	helper.requestAccessToken(response.code);
	                	break;
	                case BaseResp.ErrCode.ERR_AUTH_DENIED:
	                case BaseResp.ErrCode.ERR_USER_CANCEL:
	                	break;
	                default:
	                	StatServiceUtil.trackEvent(StatisticsKey.LOGIN_WEIXIN_FAIL);
	                	ToastHelper.ShowStandardToast("微信授权失败");
	                	break;
                }
            }
        }
	}
	
}
