/*
 * Receives the result of merging favorite places. After execution it only logs the return case,
 * and before execution it does nothing, so the merge outcome does not reach the controller from
 * here.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.Log;

import ixladex.merge_res_t;

/**
 * 合并收藏地点的回调
 *
 */
class MergeFavoriteCallback extends TafRemoteCommandCallback{
	/**
	 * MyAccountMainController
	 */
	final MyAccountMainController controller;
	MergeFavoriteCallback(MyAccountMainController controller) {
		this.controller = controller;
	}
	@Override
	public void onPostExecute(String returnCase, Object result) {
		// The cast assumes the result is a merge_res_t; any other type throws ClassCastException.
		handleMergeResult(returnCase, ((merge_res_t)result));
	}
	/**
	 * handleMergeResult
	 * @param returnCase
	 * @param result
	 */
	public void handleMergeResult(String returnCase, merge_res_t result) {
		Log.d("devuser","mergeRadioFavorite--mReturnCase:" + returnCase);
	}
	@Override
	public void onPreExecute(String returnCase, Object result) {
		handlePreResult(returnCase, ((String)result));
	}
	/**
	 * 
	 * handlePreResult
	 * @param returnCase
	 * @param result
	 */
	public void handlePreResult(String returnCase, String result) {
	}

}
