package com.tencent.obd.provider;

import android.net.Uri;

final public class OBDProviderConfigs$TPMSCache implements BaseNameColumns{
	/**
	 * Appends resId as one encoded path segment, e.g. "3" gives .../tpms_cache/3.
	 */
	static Uri buildUri(String resId) {
		return TPMS_URI.buildUpon().appendPath(resId).build();
	}

	public final static Uri TPMS_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
			.appendPath(OBDProviderConfigs.TPMS_CACHE).build();
}
