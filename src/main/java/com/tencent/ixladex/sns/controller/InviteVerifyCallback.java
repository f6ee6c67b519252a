/*
 * Reads the group QR-code verify reply and passes its numeric result to the InviteManager's
 * listener, if one is set.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.model.common.HttpJsonRemoteCommand.HttpJsonRemoteCommandCallback;

import org.json.JSONObject;

/**
 * 群组二维码验证api结果回调
 *
 */
class InviteVerifyCallback extends HttpJsonRemoteCommandCallback {
	/** 邀请管理器*/
	final InviteManager manager;
	/**
	 * 群组二维码验证api结果回调
	 * @param manager
	 */
	InviteVerifyCallback(InviteManager manager) {
		this.manager = manager;
	}
	/**
	 * 二维码验证结果回调, 将结果传递至InviteFragment页面
	 * */
	@Override
	public void onPostExecute(String returnCase, JSONObject jsonResult) {
		String result = null;
		int resultCode = -3;
		// Any failure to read or parse result, such as the value "abc", reports -3 through the
		// catch. A null listener drops the result.
		try {
			result = jsonResult.getString("result");
			resultCode = Integer.parseInt(result);
			if (manager.listener != null) {
				manager.listener.OnVerifyCode(resultCode);
			}
		} catch (Exception e) {
			if (manager.listener != null) {
				manager.listener.OnVerifyCode(-3);	//验证错误
			}
		}
	}

}
