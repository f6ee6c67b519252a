package com.tencent.obd.provider;

import android.net.Uri;

/**
 * 历史数据表
 */
public final class OBDProviderConfigs$ObdHistory implements BaseLevelColumns{

	/**
	 * Appends resId as one encoded path segment, e.g. "12" gives .../history/12.
	 */
	static Uri buildUri(String resId) {
		return CONTENT_URI.buildUpon().appendPath(resId).build();
	}

	/**
	 * Reverses buildUri: returns the id segment, or null for a null uri. A bare CONTENT_URI
	 * throws.
	 */
	static String getIndex(Uri uri) {
		return uri == null ? null : uri.getPathSegments().get(1);
	}

	public final static Uri CONTENT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
			.appendPath(OBDProviderConfigs.HISTORY).build();
}
