package com.tencent.obd.provider;

import android.net.Uri;

public class OBDTroubleProviderConfigs$ToubleCodeColumnsImpl implements BaseExtraColumns {
	
	/**
	 * Builds the per-row URI that insert returns, e.g. id 7 gives .../trouble/7. The provider's
	 * matcher does not accept this form.
	 */
	static Uri buildUri(String resId) {
		return TROUBLE_URI.buildUpon().appendPath(resId).build();
	}
	public final static Uri TROUBLE_URI = OBDTroubleProviderConfigs.BASE_CONTENT_URI.buildUpon().appendPath(OBDTroubleProviderConfigs.TROUBLES)
			.build();
	
}
