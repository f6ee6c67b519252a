/*
 * Builds and parses the content URIs that FeedsContentProvider matches: each nested class pairs a
 * table's column names with its collection URI under one authority, and static helpers append or
 * read the numeric path segment after the table name.
 */
package com.tencent.icarlive.provider;

import android.net.Uri;

public class FeedsContract {
	
	/**
	 * Same authority the provider's UriMatcher registers and FeedsProviderHelper passes to
	 * applyBatch.
	 */
	public static final String CONTENT_AUTHORITY = "com.tencent.icarlive.provider.FeedListContentProvider";
	static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
	
	public static final class Feeds implements FeedsColumns {
		public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(FeedsDatabase.Table.FEEDS).build();
		/**
		 * Gives the same URI as buildItemUri, e.g. id 7 gives the feeds collection URI plus /7.
		 */
		static Uri buildUriForId(long id) {
			return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
		}
		static Uri buildItemUri(long id) {
			return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
		}
		/**
		 * Reads segment 1 because segment 0 is the table name: feeds/42 gives 42. Null gives -1; a
		 * URI with no id segment throws IndexOutOfBoundsException and a non-numeric one
		 * NumberFormatException.
		 */
		static long parseIdFromUri(Uri uri) {
			if (null == uri) {
				return -1;
			} else {
				return Long.parseLong(uri.getPathSegments().get(1));
			}
		}
	}
	
	public static final class UpdateFailedFeeds implements UpdateFailedFeedsColumns {
		public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(FeedsDatabase.Table.UPDATE_FAILED_FEEDS).build();
		static Uri buildUriForId(long id) {
			return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
		}
		static Uri buildItemUri(long id) {
			return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
		}
		/**
		 * Parses as int, so a row id above Integer.MAX_VALUE throws NumberFormatException.
		 */
		static int parseIdFromUri(Uri uri) {
			if (null == uri) {
				return -1;
			} else {
				return Integer.parseInt(uri.getPathSegments().get(1));
			}
		}
		/**
		 * Same parse as parseIdFromUri; the provider uses the number as a feed_id when deleting.
		 */
		static int parseFeedIdFromUri(Uri uri) {
			if (null == uri) {
				return -1;
			} else {
				return Integer.parseInt(uri.getPathSegments().get(1));
			}
		}
	}
	
	public static final class FavoriteLocation implements FavoriteLocationColumns {
		public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(FeedsDatabase.Table.FAVORITE_LOCATION).build();
		static Uri buildUriForId(long id) {
			return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
		}
		static int parseIdFromUri(Uri uri) {
			if (null == uri) {
				return -1;
			} else {
				return Integer.parseInt(uri.getPathSegments().get(1));
			}
		}
	}

}
