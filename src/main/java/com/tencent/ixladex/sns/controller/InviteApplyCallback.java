/*
 * Reads the group QR-code apply reply and passes its numeric result to the InviteManager's
 * listener, if one is set.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.model.common.HttpJsonRemoteCommand.HttpJsonRemoteCommandCallback;

import org.json.JSONObject;

/**
 * 群组二维码申请api结果回调
 *
 */
class InviteApplyCallback extends HttpJsonRemoteCommandCallback {
	/** 邀请管理器*/
	final InviteManager manager;
	/** 
	 * 群组二维码申请api结果回调
	 * @param manager
	 */
	InviteApplyCallback(InviteManager manager) {
		this.manager = manager;
	}
	/**
	 * 二维码申请结果回调, 将结果传递至InviteFragment页面
	 * */
	@Override
	public void onPostExecute(String returnCase, JSONObject jsonResult) {
		// A missing result field, a non-numeric value or a null reply all land in the catch, which
		// reports -4 instead.
		try {
			String result = jsonResult.getString("result");
			int resultCode = Integer.parseInt(result);
			// With no listener, the result is dropped silently.
			if (manager.listener != null) {
				manager.listener.OnApplyCode(resultCode);
			}
		} catch (Exception e) {
			if (manager.listener != null) {
				manager.listener.OnApplyCode(-4);	//生成二维码失败
			}
		}
	}
	@Override
	public void onRespondError(int errorCode) {
		super.onRespondError(errorCode);
	}
	@Override
	public void onNoRespond() {
		super.onNoRespond();
	}
}
