/*
 * Takes the result of an access-token remote command and passes it to the WeixinOpenSdkHelper it
 * was built with. The raw string from onPreExecute goes to handleRawResult, which does nothing.
 * The decoded token_res_t from onPostExecute goes to handleToken, which gives the openid, access
 * token and refresh token to the helper's getAccesTokenListener. On an error it logs, runs the
 * superclass handling, then shows a toast.
 */
package com.tencent.ixladex.sns.util;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.util.LogUtil;

import ixladex.token_res_t;

class AccessTokenCallback extends TafRemoteCommandCallback {
	final WeixinOpenSdkHelper helper;
	AccessTokenCallback(WeixinOpenSdkHelper helper){
		this.helper = helper;
	}
	@Override
	public void onPostExecute(String method, Object taf_in) {
		token_res_t tokenInfo = (token_res_t)taf_in;
		handleToken(method, tokenInfo);
	}
	@Override
	public void onPreExecute(String method, Object taf_in) {
		String getTokenResult = (String)taf_in;
		handleRawResult(method, getTokenResult);
	}
	public void handleRawResult(String method, String getTokenResult) {
		
	}
	public void handleToken(String method, token_res_t tokenInfo) {
		// Nothing is sent on when the token is null or no listener is set, so the caller gets no
		// result in those cases.
		if(tokenInfo!=null&&helper.getAccesTokenListener!=null){
			LogUtil.i(WeixinOpenSdkHelper.TAG, "getAccessToken  "+"获取token成功");
		    LogUtil.i(WeixinOpenSdkHelper.TAG, "openid:"+tokenInfo.getOpenid());
		    helper.getAccesTokenListener.onGetAccesToken(tokenInfo.getOpenid(),tokenInfo.getAccess_token(),tokenInfo.getRefresh_token()); 	
		}
	}
	@Override
	public void onRespondError(int errCode) {
		LogUtil.i(WeixinOpenSdkHelper.TAG, "getAccessToken  "+"获取token失败");
		super.onRespondError(errCode);
		ToastHelper.ShowStandardToast("微信获取access_token失败");
	} 
}
