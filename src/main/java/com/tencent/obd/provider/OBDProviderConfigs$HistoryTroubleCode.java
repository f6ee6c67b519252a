package com.tencent.obd.provider;

import android.net.Uri;

final public class OBDProviderConfigs$HistoryTroubleCode implements BaseCategoryColumns{
	/**
	 * Appends resId as one encoded path segment, e.g. "3" gives .../trouble/3 under this provider.
	 */
	static Uri buildUri(String resId) {
		return TROUBLE_URI.buildUpon().appendPath(resId).build();
	}

	public final static Uri TROUBLE_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
			.appendPath(OBDProviderConfigs.TROUBLE).build();
}
