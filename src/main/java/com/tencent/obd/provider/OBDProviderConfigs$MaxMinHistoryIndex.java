package com.tencent.obd.provider;

import android.net.Uri;

final public class OBDProviderConfigs$MaxMinHistoryIndex implements BaseReasonColumns{
	final static Uri CONTENT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
			.appendPath(OBDProviderConfigs.MAX_MIN_HISTORY_INDEX).build();
	
	/**
	 * Returns the segment after max_min_history_index, or null for a null uri. A URI without that
	 * segment throws IndexOutOfBoundsException.
	 */
	static String getIndex(Uri uri) {
		return uri == null ? null : uri.getPathSegments().get(1);
	}
}
