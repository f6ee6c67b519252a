/*
 * Receives the fetched event list and, on SERVER_SUCCESS, passes it to
 * ReportManager.updateDynamicEvents; other cases are only logged. The pre-execution hook casts its
 * result to String and does nothing with it.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.util.LogUtil;

import java.util.ArrayList;

import ixladex.event_info_ex_t;

/**
 * 拉取事件的回调
 *
 */
class ReportEventCallback extends TafRemoteCommandCallback {
	/**
	 * manager
	 */
	final ReportManager manager;
	ReportEventCallback(ReportManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onPostExecute(String returnCase, Object result) {
		
		// This cast is unchecked, so a list of another element type is not caught here and only
		// fails when an element is read.
		handleEventList(returnCase, ((ArrayList<event_info_ex_t>)result));
	}
	
	/**
	 * handleEventList
	 * @param returnCase
	 * @param result
	 */
	public void handleEventList(String returnCase,
			ArrayList<event_info_ex_t> result) {
		LogUtil.i( manager.logTag, "onPostExecute的结果    returnCase = "+returnCase );
		
		// The constant is compared first, so a null returnCase counts as a failure instead of
		// throwing.
		if ( !"SERVER_SUCCESS".equals(returnCase) ) {
			LogUtil.i( manager.logTag, "onPostExecute  fail");
		}else{
			LogUtil.i( manager.logTag, "onPostExecute  success");
			manager.updateDynamicEvents(result);
		}
	}
	
	
	@Override
	public void onPreExecute(String returnCase, Object result) {

		handlePreResult(returnCase, ((String)result));
	}

	/**
	 * handlePreResult
	 * @param returnCase
	 * @param result
	 */
	public void handlePreResult(String returnCase, String result) {
	}
	
}
