/*
 * Column names of the feeds table, shared by FeedsContract.Feeds, the CREATE TABLE statement in
 * FeedsDatabase and the insert and update values built in FeedsProviderHelper.
 */
package com.tencent.icarlive.provider;

import android.provider.BaseColumns;

interface FeedsColumns extends BaseColumns {
	String FEED_ID = "feed_id";
	String UID = "uid";
	String  CITY_NAME = "city_name";
	String TITLE = "title";
	String DESC = "desc";
	String AVATAR_URL = "avatar_url";
	String ROLE_NAME = "role_name";
	String WEB_ICON_URL = "web_icon_url";
	/**
	 * Added to existing files, together with READ_COUNT, by the version 2 upgrade, so both columns
	 * are nullable.
	 */
	String BIG_WEB_ICON_URL = "big_web_icon_url";
	String WEB_URL = "web_url";
	String EDIT_TIME = "edit_time";
	String READ_COUNT = "read_count";
	String TIME = "time";
	String TYPE = "type";
	String LIKE_TYPE = "like_type";
	String LIKE_COUNT = "like_count";
	String UNLIKE_COUNT = "unlike_count";
}
