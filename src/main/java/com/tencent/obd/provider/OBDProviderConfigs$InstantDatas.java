package com.tencent.obd.provider;

import android.net.Uri;

final public class OBDProviderConfigs$InstantDatas implements BaseSystemColumns{
	/**
	 * Appends resId as one encoded path segment, e.g. "3" gives .../instant_cache/3.
	 */
	static Uri buildUri(String resId) {
		return INSTANT_URI.buildUpon().appendPath(resId).build();
	}

	public final static Uri INSTANT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
			.appendPath(OBDProviderConfigs.INSTANT_CACHE).build();
}
