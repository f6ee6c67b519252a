package com.tencent.obd.provider;

import android.net.Uri;

final public class OBDProviderConfigs$SumHistoryMileage implements BaseLogColumns{
	/**
	 * Collection URI only; this class has no per-row URI builder.
	 */
	final static Uri CONTENT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
			.appendPath(OBDProviderConfigs.SUM_HISTORY_MILEAGE).build();
}
