/*
 * Callback for a rank save request. Whatever the outcome, it makes the week-rank activity request
 * its rank list again, so the list reloads after every save attempt.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

class RankSaveCallback extends TafRemoteCommand.TafRemoteCommandCallback {
	final WeekRankActivity activity;

	RankSaveCallback(WeekRankActivity activity) {
		this.activity = activity;
	}

	public void onPostExecute(String state, Object data) {
		handleRankResult(state, (String) data);
	}

	public void onPreExecute(String state, Object data) {
		// The pre-execute payload is cast to Void, so only null passes. The typed handler does
		// nothing.
		handlePreExecute(state, (Void) data);
	}

	public void handlePreExecute(String state, Void data) {
	}

	public void handleRankResult(String state, String data) {
		if (state.equals("SERVER_SUCCESS")) {
			this.activity.requestRankList();
		} else {
			this.activity.requestRankList();
		}
	}
}
