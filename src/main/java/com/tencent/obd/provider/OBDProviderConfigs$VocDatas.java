package com.tencent.obd.provider;

import android.net.Uri;

final public class OBDProviderConfigs$VocDatas implements BaseDescColumns{
	/**
	 * Appends resId as one encoded path segment, e.g. "3" gives .../voc_cache/3.
	 */
	static Uri buildUri(String resId) {
		return VOC_URI.buildUpon().appendPath(resId).build();
	}

	public final static Uri VOC_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon().appendPath(OBDProviderConfigs.VOC_CACHE)
			.build();
}
