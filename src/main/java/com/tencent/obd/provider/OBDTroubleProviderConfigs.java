/*
 * Holds the authority, path and column list for the trouble-code provider, plus one holder class
 * that builds its collection URI and item URIs.
 */
package com.tencent.obd.provider;

import android.net.Uri;

public class OBDTroubleProviderConfigs {
	public final static String AUTHORITY = "com.tencent.obd.provider.OBDTroubleNewContentProvider";
	
	public final static String TROUBLES = "trouble";
	public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	
	/**
	 * The provider's query sorts by trouble_code_level, so that column must stay in the table
	 * these names describe.
	 */
	public static String[] TROUBLE = {
		"_id",
		"trouble_code_name",
		"trouble_code_desc",
		"trouble_code_reason1",
		"trouble_code_reason2",
		"trouble_code_reason3",
		"trouble_code_num",
		"trouble_code_create1",
		"trouble_code_create2",
		"trouble_code_create3",
		"trouble_code_proposal1",
		"trouble_code_proposal2",
		"trouble_code_proposal3",
		"trouble_code_proposal4",
		"trouble_code_category",
		"trouble_code_pn",
		"trouble_code_level",
		"trouble_code_system_code",
		"trouble_code_sec_level",
		"trouble_code_reserved1",
		"trouble_code_reserved2",
		"trouble_code_reserved3",
		"trouble_code_reserved4",
		"trouble_code_sub_system"
	};

    public static class ToubleCodeColumnsImpl implements BaseExtraColumns {
	
    	/**
    	 * resId "7" appends a segment after trouble, giving trouble/7. The provider's matcher
    	 * accepts only the bare trouble path, so it does not match this URI.
    	 */
    	static Uri buildUri(String resId) {
    		return TROUBLE_URI.buildUpon().appendPath(resId).build();
    	}
    	public final static Uri TROUBLE_URI = OBDTroubleProviderConfigs.BASE_CONTENT_URI.buildUpon().appendPath(OBDTroubleProviderConfigs.TROUBLES)
    			.build();
	
    }
}
