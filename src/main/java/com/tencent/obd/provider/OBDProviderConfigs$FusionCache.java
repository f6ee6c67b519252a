package com.tencent.obd.provider;

import android.net.Uri;

final public class OBDProviderConfigs$FusionCache implements BaseStatusColumns{
	/**
	 * Appends resId as one encoded path segment, e.g. "3" gives .../fusion_cache/3.
	 */
	static Uri buildUri(String resId) {
		return FUSION_URI.buildUpon().appendPath(resId).build();
	}

	final static public Uri FUSION_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
			.appendPath(OBDProviderConfigs.FUSION_CACHE).build();
}
