/*
 * Receives the result of GetFeedsCommand. A SERVER_SUCCESS reply with feeds is handed to
 * InsertFeedsTask along with the refresh flag. A reply with zero feeds reports
 * SUCCESS_NO_NEW_FEEDS, and any other result code reports ERROR.
 */
package com.tencent.icarlive.presenter;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.feed_res_t;

class GetFeedsCallback extends TafRemoteCommand.TafRemoteCommandCallback<Void, feed_res_t> {

	final FeedsPresenter presenter;
	/**
	 * Carries loadFeeds' clearCache flag through to InsertFeedsTask.
	 */
	final boolean refresh;

	GetFeedsCallback(FeedsPresenter presenter, boolean refresh) {
		super();
		this.presenter = presenter;
		this.refresh = refresh;
	}

	@Override
	public void onPreExecute(String state, Void param) {}

	@Override
	public void onPostExecute(String resultCode, feed_res_t feedRes) {
		handleFeedsResult(resultCode, feedRes);
	}

	public void handleFeedsResult(String resultCode, feed_res_t result) {
		if ("SERVER_SUCCESS".equals(resultCode)) {
			// Checks the reported count; if the list itself turns out empty, InsertFeedsTask still
			// reports success.
			if (result == null || result.getNum() == 0) {
				presenter.view.onSuccess(FeedsPresenter.SUCCESS_NO_NEW_FEEDS);
			} else {
				new InsertFeedsTask(presenter, result, refresh).execute();
			}
		} else {
			presenter.view.onError(FeedsPresenter.ERROR);
		}
	}
}
