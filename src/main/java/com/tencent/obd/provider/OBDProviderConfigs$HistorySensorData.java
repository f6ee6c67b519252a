package com.tencent.obd.provider;

import android.net.Uri;

public final class OBDProviderConfigs$HistorySensorData implements BaseSourceColumns{

	/**
	 * Appends resId as one encoded path segment, e.g. "3" gives .../sensor/3.
	 */
	static Uri buildUri(String resId) {
		return SENSOR_URI.buildUpon().appendPath(resId).build();
	}

	public final static Uri SENSOR_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
			.appendPath(OBDProviderConfigs.SENSOR).build();
}
