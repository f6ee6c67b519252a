/*
 * Callback for the login sync command. Its hooks cast the pre- and post-execution results to
 * String and sync_res_t and then ignore them, so a sync reply has no effect here beyond the casts.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

import ixladex.sync_res_t;

/**
 * 登陆同步的回调
 *
 */
class SyncCallback extends TafRemoteCommandCallback{
	/**
	 * MyAccountMainController
	 */
	final MyAccountMainController controller;
	SyncCallback(MyAccountMainController controller) {
		this.controller = controller;
	}
	@Override
	public void onPostExecute(String returnCase, Object result) {
		handleSyncResult(returnCase, ((sync_res_t)result));
	}
	/**
	 * handleSyncResult
	 * @param returnCase
	 * @param result
	 */
	public void handleSyncResult(String returnCase, sync_res_t result) {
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
