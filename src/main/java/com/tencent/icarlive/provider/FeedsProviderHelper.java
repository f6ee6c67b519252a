/*
 * Wraps the ContentResolver calls made against FeedsContentProvider: it turns Feed objects and
 * plain values into ContentValues or batch operations, sends them to the URIs from FeedsContract,
 * and reduces the results to booleans or nothing. It holds only the Context it was built with and
 * no other state. Item URIs built here carry a feed_id, which the provider matches against the
 * feed_id column for update and delete.
 */
package com.tencent.icarlive.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.tencent.icarlive.bean.Feed;
import com.tencent.ixladex.util.IxlaDexLog;

import java.util.ArrayList;
import java.util.List;

public class FeedsProviderHelper {
	
	public FeedsProviderHelper(Context context) {
		this.context = context;
	}
	
	/**
	 * Deletes every cached feed row, since the provider ignores selection for the feeds URI, and
	 * notifies observers.
	 */
	public void clearFeedsCache() {
		context.getContentResolver().delete(FeedsContract.Feeds.CONTENT_URI, null, null);
	}

	public boolean insertFeeds(List<Feed> feedList) {
		// Null or empty input throws IllegalArgumentException rather than returning false.
		if (feedList == null || feedList.size() == 0) {
			throw new IllegalArgumentException("favoriteresource is null or size is 0");
		}
		int size = feedList.size();
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(
				size);
		// One insert per feed, applied below in a single transaction so a failing row rolls back
		// the whole list.
		for (int i = 0; i < size; i ++) {
			operations.add(buildFeedInsertOperation(feedList.get(i)).build());
		}
		ContentProviderResult[] results = null;
		try {
			results = context.getContentResolver().applyBatch(
					FeedsContract.CONTENT_AUTHORITY, operations);
		} catch (RemoteException e) {
			IxlaDexLog.e("FeedsProviderHelper", "", e);
			return false;
		} catch (OperationApplicationException e) {
			IxlaDexLog.e("FeedsProviderHelper", "", e);
			return false;
		}
		// The provider returns one result per operation, so once applyBatch returns this is true
		// for any non-empty list; the two caught exceptions are what give false.
		if (results != null && results.length > 0) {
			IxlaDexLog.d("FeedsProviderHelper", "results.length = "
					+ results.length);
			return true;
		}
		return false;
	}

	private ContentProviderOperation.Builder buildFeedInsertOperation(Feed feed) {
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newInsert(FeedsContract.Feeds.CONTENT_URI);
			// Every NOT NULL column of the feeds table is set here; a null value for one of them
			// makes insertOrThrow fail and the batch roll back.
			builder.withValue(FeedsContract.Feeds.FEED_ID, feed.mFeedId);
			builder.withValue(FeedsContract.Feeds.UID, feed.mUid);
			builder.withValue(FeedsContract.Feeds.AVATAR_URL, feed.mAvatarUrl);
			builder.withValue(FeedsContract.Feeds.ROLE_NAME, feed.mRoleName);
			builder.withValue(FeedsContract.Feeds.CITY_NAME, feed.mCityName);
			builder.withValue(FeedsContract.Feeds.DESC, feed.mDesc);
			builder.withValue(FeedsContract.Feeds.LIKE_COUNT, feed.mLikeCount);
			builder.withValue(FeedsContract.Feeds.UNLIKE_COUNT, feed.mUnlikeCount);
			builder.withValue(FeedsContract.Feeds.WEB_ICON_URL, feed.mWebIconUrl);
			builder.withValue(FeedsContract.Feeds.WEB_URL, feed.mWebUrl);
			builder.withValue(FeedsContract.Feeds.TITLE, feed.mTitle);
			builder.withValue(FeedsContract.Feeds.TYPE, feed.mType);
			builder.withValue(FeedsContract.Feeds.LIKE_TYPE, feed.mLikeType);
			builder.withValue(FeedsContract.Feeds.EDIT_TIME, feed.mEditTime);
			builder.withValue(FeedsContract.Feeds.TIME, feed.mTime);
			builder.withValue(FeedsContract.Feeds.BIG_WEB_ICON_URL, feed.mBigWebIconUrl);
			builder.withValue(FeedsContract.Feeds.READ_COUNT, feed.mReadCount);
		return builder;
	}

	public boolean insertUpdateFailedFeed(int feedId, long uid, int likeType) {
		ContentValues values = new ContentValues();
		values.put(FeedsContract.UpdateFailedFeeds.FEED_ID, feedId);
		values.put(FeedsContract.UpdateFailedFeeds.UID, uid);
		values.put(FeedsContract.UpdateFailedFeeds.LIKE_TYPE, likeType);
		// parseIdFromUri gives -1 only for a null URI, which insert returns when the provider
		// matches nothing; a successful insert yields the row id, e.g. update_failed_feeds/5 gives
		// 5 and true.
		return -1 != FeedsContract.UpdateFailedFeeds.parseIdFromUri(context.getContentResolver().insert(
				FeedsContract.UpdateFailedFeeds.CONTENT_URI, values));
	}

	public void deleteUpdateFailedFeed(long uriId) {
		// The provider reads this path number as a feed_id, so every failed-update row with that
		// feed_id is removed.
		Uri deleteUri = FeedsContract.UpdateFailedFeeds.buildUriForId(uriId);
		context.getContentResolver().delete(deleteUri, null, null);
	}

	public void updateLikeCount(int likeCount, int unlikeCount, int likeType,
			int feedId) {
		ContentValues values = new ContentValues();
		values.put(FeedsContract.Feeds.LIKE_COUNT, likeCount);
		values.put(FeedsContract.Feeds.UNLIKE_COUNT, unlikeCount);
		values.put(FeedsContract.Feeds.LIKE_TYPE, likeType);
		// The URI carries the feed id, and the provider updates rows by feed_id, so every cached
		// row of that feed gets the new counts and feeds observers are notified.
		Uri updateUri = FeedsContract.Feeds.buildItemUri(feedId);
		context.getContentResolver().update(updateUri, values, null, null);
	}

	public boolean insertFavoriteLocation(String name, String address) {
		ContentValues values = new ContentValues();
		values.put(FeedsContract.FavoriteLocation.NAME, name);
		values.put(FeedsContract.FavoriteLocation.ADDRESS, address);
		// Does not check for an existing name and address pair, which
		// haveAlreadyAddFavoriteLocation does; a null name or address breaks NOT NULL and
		// insertOrThrow throws.
		return -1 != FeedsContract.FavoriteLocation.parseIdFromUri(context.getContentResolver().insert(FeedsContract.FavoriteLocation.CONTENT_URI, values));
	}

	public boolean haveAlreadyAddFavoriteLocation(String name, String address) {
		Cursor cursor = null;
		try {
			// Both columns must match exactly; a null cursor counts as not found, and the cursor
			// is closed on every path.
			cursor = context.getContentResolver().query(FeedsContract.FavoriteLocation.CONTENT_URI, null, 
					FeedsContract.FavoriteLocation.NAME + " =? AND " + FeedsContract.FavoriteLocation.ADDRESS + " =? ", 
					new String[]{name, address}, null);
			if (null != cursor && cursor.getCount() > 0) {
				return true;
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return false;
	}

	public void removeFavoriteLocation(String name, String address) {
		// Removes every row with this exact pair, so duplicates go together.
		context.getContentResolver().delete(FeedsContract.FavoriteLocation.CONTENT_URI, FeedsContract.FavoriteLocation.NAME + " =? AND " + FeedsContract.FavoriteLocation.ADDRESS + " =? ", 
				new String[]{name, address});
	}

	/**
	 * Set once in the constructor and used only to reach the ContentResolver.
	 */
	private Context context;
	
}
