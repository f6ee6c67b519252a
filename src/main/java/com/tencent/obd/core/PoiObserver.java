/*
 * Callback for the submit-order remote command. On a server success with an RET_OK status and pay
 * arguments, it registers the manager's payment listener with the Weixin SDK helper. It then
 * launches the Weixin pay client with those arguments. A non-success return case is logged as an
 * error; a success with a bad status or no pay arguments ends after logging.
 */
package com.tencent.obd.core;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.WeixinOpenSdkHelper;

import ixladex.lbp_payargs_t;
import ixladex.lbp_retcode_t;
import ixladex.lbp_status_t;
import ixladex.submit_order_res_t;

/** 提交订单结果观察者 */
class PoiObserver extends TafRemoteCommandCallback {
	private static final String TAG = "OrderPayManager";

	final OrderPayManager manager;

	PoiObserver(OrderPayManager manager) {
		this.manager = manager;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void onPreExecute(String returnCase, Object data) {
		// The payload is cast to String, so any other payload type throws ClassCastException here.
		handleStringResult(returnCase, (String) data);
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void onPostExecute(String returnCase, Object result) {
		// The payload is cast to submit_order_res_t; a payload of another type throws here before
		// any handling.
		handleSubmitOrderResult(returnCase, (submit_order_res_t) result);
	}
	
	/**
	 * 空实现,无待处理的信息.
	 */
	public void handleStringResult(String returnCase, String data) {
		
	}
	
	/**
	 * 处理订单返回结果. 获得返回信息后调用SDK的支付接口.
	 */
	public void handleSubmitOrderResult(String returnCase, submit_order_res_t submitOrderRes) {
		if ("SERVER_SUCCESS".equals(returnCase) && submitOrderRes != null) {
			Log.d(TAG, "SERVER_SUCCESS");
			lbp_status_t status = submitOrderRes.getStatus();
			// Only a status whose error equals RET_OK's value goes on. A null status or any other
			// code ends quietly after the success log.
			if (status != null && status.getError() == lbp_retcode_t.RET_OK.value()) {
				Log.d(TAG, "prePay success");
				lbp_payargs_t payArgs = submitOrderRes.getPayArgs();
				// The manager's listener is registered before the pay client is launched, so the
				// response callback is in place when payment finishes. Nothing is launched when
				// payArgs is null.
				if (payArgs != null) {
					Log.d(TAG, "payArgs=" + payArgs.toString());
					//添加微信支付监听器
					WeixinOpenSdkHelper.getInstance().addOnRespListeners(manager.listener);
					//调起微信发起支付
					WeixinOpenSdkHelper.getInstance().invokeWxPayClient(payArgs);
				}
			}
		} else {
			Log.e(TAG, "returnCase=" + returnCase);
		}
	}
}
