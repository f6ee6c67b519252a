/*
 * Connects a view to feed loading and like updates. loadFeeds checks connectivity, resolves the
 * city and sends GetFeedsCommand. Its GetFeedsCallback passes results to InsertFeedsTask, which
 * converts them through toFeedList, stores them via providerHelper and then reports to the view.
 * updataFeedInfo first updates the local counts with UpdateLikeCountTask, then sends the change,
 * or records it for later when offline or when the server call fails. The helper classes read view
 * and providerHelper directly.
 */
package com.tencent.icarlive.presenter;

import com.tencent.ixladex.R;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.icarlive.bean.Feed;
import com.tencent.icarlive.provider.FeedsProviderHelper;
import com.tencent.icarlive.taf.GetFeedsCommand;
import com.tencent.icarlive.taf.UpdateFeedCommand;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.util.ConnectivityState;
import com.tencent.obd.view.IView;

import java.util.ArrayList;
import java.util.List;

import ixladex.feed_res_t;
import ixladex.feed_t;

public class FeedsPresenter {

	/**
	 * Codes passed to view.onError and view.onSuccess so the view can tell the outcomes apart.
	 */
	public static final int ERROR_NO_NETWORK = 1000;
	public static final int SUCCESS_NO_NEW_FEEDS = 2000;
	public static final int ERROR = 1001;

	public static final int SUCCESS = 2001;
	IView view;
	FeedsProviderHelper providerHelper;

	public FeedsPresenter(IView view) {
		this.view = view;
		providerHelper = new FeedsProviderHelper(view.getContext());
	}

	/**
	 * 刷新最新的阅读，需要清除本地频道缓存
	 */
	public void refreshFeeds() {
		// Uses the current time in seconds as the timestamp; clearCache true makes InsertFeedsTask
		// wipe cached feeds before inserting the new page.
		loadFeeds(-1, (int) (System.currentTimeMillis() / 1000), true);
	}

	/**
	 * 分页获取阅读
	 * 
	 * @param requestType
	 *            获取频道的方式
	 * @param currentTS
	 *            当前页第一条频道的timestamp
	 */
	public void getMoreFeeds(int requestType, int currentTS) {
		loadFeeds(requestType, currentTS, false);
	}

	/**
	 * 修改like_count unlike_coun
	 *
	 * @param feed 阅读对象
	 * @param likeType 阅读like_type ；LIKE_TYPE = 1, NO_LIKE_TYPE = 0, UNLIKE_TYPE = -1.
	 */
	public void updataFeedInfo(final Feed feed, int likeType) {
		// 服务端类型：喜欢为0，不喜欢为1
		int type = 1;
		// Maps local to server codes: LIKE_TYPE (1) gives 0, UNLIKE_TYPE (-1) keeps 1, and
		// NO_LIKE_TYPE (0) or any other value returns with nothing done.
		if (Feed.LIKE_TYPE == likeType) {
			type = 0;
		} else if (Feed.UNLIKE_TYPE != likeType) {
			return;
		}
		// The local count is updated before the network check, so the stored count changes even if
		// the server update later fails.
		new UpdateLikeCountTask(this, feed, likeType).execute();

		if (!ConnectivityState.isConnected()) {
			new Thread(new FailedFeedInserter(this, feed, type)).start();
		} else {
			UpdateFeedCommand command = new UpdateFeedCommand(type, feed.mFeedId);
			command.setCallback(new UpdateFeedCallback(this, feed, type));
			command.execute();
		}

	}

	private void loadFeeds(int requestType, int currentTS, boolean clearCache) {
		if (!ConnectivityState.isConnected()) {
			view.onError(ERROR_NO_NETWORK);
			return;
		}
		String currentCity = resolveCurrentCity();
		GetFeedsCommand command = new GetFeedsCommand(currentCity, requestType, currentTS,
		        10, 1);
		command.setCallback(new GetFeedsCallback(this, clearCache));
		command.execute();
	}

	/**
	 * Returns null when the response has no feeds; InsertFeedsTask treats that as nothing to
	 * insert. Null entries are skipped, and the response's user_id is applied to every Feed.
	 */
	final List<Feed> toFeedList(feed_res_t res) {
		ArrayList<feed_t> feedTs = res.feeds;
		if (feedTs == null || feedTs.size() == 0) {
			return null;
		}
		long uid = res.user_id;

		List<Feed> feeds = new ArrayList<Feed>();
		for (feed_t feedT : feedTs) {
			Feed feed = toFeed(feedT, uid);
			if (feed != null) {
				feeds.add(feed);
			}
		}
		return feeds;
	}

	private Feed toFeed(feed_t feedT, long uid) {
		if (feedT == null) {
			return null;
		}
		Feed feed = new Feed();
		// The face, web icon and web URL strings are trimmed; the other strings are kept as
		// received.
		feed.mAvatarUrl = feedT.getFace_url().trim();
		// The city is the currently resolved one, not a server field, so each converted feed
		// repeats the location lookup and may rewrite the saved city.
		feed.mCityName = resolveCurrentCity();
		feed.mDesc = feedT.getContent();
		feed.mFeedId = feedT.getFeed_id();
		feed.mLikeCount = feedT.getLike();
		feed.mLikeType = feedT.getTaste();
		feed.mEditTime = feedT.getEdit_time();
		feed.mTime = feedT.getTime();
		feed.mTitle = feedT.getTitle();
		feed.mType = feedT.getType();
		feed.mUid = uid;
		feed.mUnlikeCount = feedT.getUnlike();
		feed.mWebIconUrl = feedT.getWebicon().trim();
		feed.mWebUrl = feedT.getWeburl().trim();
		feed.mRoleName = feedT.getRole();
		feed.mBigWebIconUrl = feedT.getWebicon_big();
		feed.mReadCount = feedT.getRead_cnt();
		return feed;
	}

	private String resolveCurrentCity() {
		return getCurrentCity(view.getContext());
	}

	/**
	 * Coordinates are scaled to integer millionths of a degree (39.9 becomes 39900000). A found
	 * city is saved under LAST_LOCATION_CITY; otherwise the saved city is returned, or the
	 * all_country string if none was saved.
	 */
	public static String getCurrentCity(Context context) {
		String city = null;
		if (LocationHelper.getInstance().getLastestResult() != null) {
			city = MapController
			        .getCity(new GeoPoint((int) (LocationHelper.getInstance().getLastestResult().latitude * 1e6),
			                (int) (LocationHelper.getInstance().getLastestResult().longitude * 1e6)));
		}
		if (TextUtils.isEmpty(city)) {
			city = GlobalConfigHelper.getString("LAST_LOCATION_CITY", context.getString(R.string.all_country));
		} else {
			GlobalConfigHelper.putString("LAST_LOCATION_CITY", city);
			GlobalConfigHelper.commit();
		}
		return city;
	}

}
