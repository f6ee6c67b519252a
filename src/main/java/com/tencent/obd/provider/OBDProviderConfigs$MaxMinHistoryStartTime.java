package com.tencent.obd.provider;

import android.net.Uri;

public final class OBDProviderConfigs$MaxMinHistoryStartTime implements BaseProposalColumns{

	/**
	 * Appends startTime as one encoded path segment after max_min_history_start_time.
	 */
	static Uri buildUri(String startTime) {
		return CONTENT_URI.buildUpon().appendPath(startTime).build();
	}

	/**
	 * Returns the segment that buildUri appended, or null for a null uri. A URI with a single
	 * segment throws.
	 */
	static String getIndex(Uri uri) {
		return uri == null ? null : uri.getPathSegments().get(1);
	}

	final static Uri CONTENT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
			.appendPath(OBDProviderConfigs.MAX_MIN_HISTORY_START_TIME).build();
}
