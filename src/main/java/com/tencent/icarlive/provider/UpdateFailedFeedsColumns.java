/*
 * Column names for the update_failed_feeds table, plus _id and _count from BaseColumns.
 */
package com.tencent.icarlive.provider;

import android.provider.BaseColumns;

interface UpdateFailedFeedsColumns extends BaseColumns {
	String FEED_ID = "feed_id";
	String UID = "uid";
	String LIKE_TYPE = "like_type";
}
