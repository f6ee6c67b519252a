/*
 * Converts a feeds response and stores it on a background thread, then reports to the view on the
 * main thread through onPostExecute.
 */
package com.tencent.icarlive.presenter;

import android.os.AsyncTask;

import com.tencent.icarlive.bean.Feed;
import com.tencent.ixladex.common.MyRedDotStateConfig;

import java.util.List;

import ixladex.feed_res_t;

class InsertFeedsTask extends AsyncTask<Void, Void, Boolean> {
	final FeedsPresenter presenter;
	private feed_res_t feedRes;
	/**
	 * The default is always replaced by the constructor argument.
	 */
	private boolean refresh = true;

	InsertFeedsTask(FeedsPresenter presenter, feed_res_t feedRes, boolean refresh) {
		super();
		this.presenter = presenter;
		this.feedRes = feedRes;
		this.refresh = refresh;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		List<Feed> feeds = presenter.toFeedList(feedRes);
		if (feeds == null || feeds.size() == 0) {
			// An empty conversion counts as success, so the view gets SUCCESS and the cache is
			// left as it was.
			return true;
		}
		boolean res = false;

		// The cache is cleared only when there are new feeds to put in its place.
		if (refresh) {
			// 刷新时 清除本地缓存
			presenter.providerHelper.clearFeedsCache();
		}

		res = presenter.providerHelper.insertFeeds(feeds);

		return res;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			if (refresh) {
				// The red-dot marker is turned off only after a successful refresh, not after
				// loading further pages.
				MyRedDotStateConfig.getInstance().setShowRedForModul(MyRedDotStateConfig.TYPE_I_CAR_LIFE, false);
			}
			presenter.view.onSuccess(FeedsPresenter.SUCCESS);
		} else {
			presenter.view.onError(FeedsPresenter.ERROR);
		}
	}
}
