/*
 * Holds one reading-feed record. It is filled either from a database row by createFormCursor or by
 * FeedsPresenter from a server reply. FACTORY is a shared instance that gives access to
 * createFormCursor, which builds and returns a new Feed on each call. The int constants are the
 * local values for content type and for the user's like state.
 */
package com.tencent.icarlive.bean;

import android.database.Cursor;

import com.tencent.obd.provider.util.ICursorCreator;

public class Feed implements ICursorCreator<Feed>{
	
	public static final int TEXT_TYPE = 0;
	public static final int H5_TYPE = 1;
	/**
	 * Like-state values kept in mLikeType and written by UpdateLikeCountTask; FeedsPresenter maps
	 * them to the server's codes (like 0, unlike 1), so the two numbering schemes differ.
	 */
	public static final int NO_LIKE_TYPE = 0;
	public static final int LIKE_TYPE = 1;
	public static final int UNLIKE_TYPE = -1;
	
	/**	头像地址 */
	public String mAvatarUrl;
	/**	城市名 */
	public String mCityName;
    /** 内容描述 */
	public String mDesc;
	/** 阅读id */
	public int mFeedId;
	/** 喜欢数 */
	public int mLikeCount;
	/** 角色名 */
	public String mRoleName;
	/** 编辑时间 */
	public int mEditTime;
	/** 时间 */
	public int mTime;
	/** 标题 */
	public String mTitle;
	/** 类型 */
	public int mType;
	/** 用户id */
	public long mUid;
	/** 不喜欢数 */
	public int mUnlikeCount;
	/** web图标地址 */
	public String mWebIconUrl;
	/** url地址 */
	public String mWebUrl;
	/**用户喜欢状态*/
	public int mLikeType;
	/** webicon大图的url */  
	public String mBigWebIconUrl;
	/** 阅读量   */
	public int mReadCount;
	
	/**
	 * Shared instance used to call createFormCursor; that method never changes its fields.
	 */
	public static final Feed FACTORY = new Feed();

	@Override
	public Feed createFormCursor(final Cursor cursor) {
		// The cursor must already be on a row and must contain every column named below, because
		// getColumnIndex returns -1 for a column it does not have.
		Feed feed = new Feed();
		feed.mAvatarUrl = cursor.getString(cursor.getColumnIndex("avatar_url"));
		feed.mCityName = cursor.getString(cursor.getColumnIndex("city_name"));
		feed.mDesc = cursor.getString(cursor.getColumnIndex("desc"));
		feed.mFeedId = cursor.getInt(cursor.getColumnIndex("feed_id"));
		feed.mLikeCount = cursor.getInt(cursor.getColumnIndex("like_count"));
		feed.mRoleName = cursor.getString(cursor.getColumnIndex("role_name"));
		feed.mEditTime = cursor.getInt(cursor.getColumnIndex("edit_time"));
		feed.mTime = cursor.getInt(cursor.getColumnIndex("time"));
		feed.mTitle = cursor.getString(cursor.getColumnIndex("title"));
		feed.mType = cursor.getInt(cursor.getColumnIndex("type"));
		// uid is read as a long to match mUid; the other numeric columns are read as int.
		feed.mUid = cursor.getLong(cursor.getColumnIndex("uid"));
		feed.mUnlikeCount = cursor.getInt(cursor.getColumnIndex("unlike_count"));
		feed.mWebIconUrl = cursor.getString(cursor.getColumnIndex("web_icon_url"));
		feed.mWebUrl = cursor.getString(cursor.getColumnIndex("web_url"));
		feed.mLikeType = cursor.getInt(cursor.getColumnIndex("like_type"));
		feed.mBigWebIconUrl = cursor.getString(cursor.getColumnIndex("big_web_icon_url"));
		feed.mReadCount = cursor.getInt(cursor.getColumnIndex("read_count"));
		return feed;
	}

	@Override
    public String toString() {
	    // Only the title and the two image URLs are printed.
	    return " mTitle = " + mTitle + " mAvatarUrl = " + mAvatarUrl + " mWebIconUrl = " + mWebIconUrl;
    }
	
}
