/*
 * Holds the authority, base URI, column list and path names for the content provider that stores
 * device info records. OBDBaseInfoImpl builds the obd_info table URI, a fixed obd_info/cache_info
 * URI, and per-account URIs under obd_info.
 */
package com.tencent.obd.provider;

import android.net.Uri;

public class OBDCarProviderConfigs {
	
	
	public OBDCarProviderConfigs() {
		
	}
	
	
	public static final String AUTHORITY = "com.tencent.obd.provider.OBDCarContentProvider";
	
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    
    public static String[] obdInfo = {"_id","obd_uid","obd_sn","obd_code",
		"obd_bluetooth","obd_buy_status","obd_car_brand","obd_car_serial",
		"obd_car_type","obd_oil_num",
		"obd_brand_id","obd_serial_id","obd_type_id",
		"obd_model_year","OBD_HW_VERSION","OBD_TPMS_STATE"};
    
    public static final long CACHE_UID = -1234;
    
	public final static String OBD_INFO = "obd_info";
	
	/**
	 * Same path as OBD_INFO_DEFALLT_URI, but kept as one string instead of two appended segments.
	 */
	public final static String DEFAULT_INFO = OBD_INFO + "/" + "cache_info";
	
    public final static String CACHE_INFO = "cache_info";
	
	public static class OBDBaseInfoImpl implements SyncStateColumns {
		public static final Uri OBD_INFO_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(OBD_INFO).build();
		public static final Uri OBD_INFO_DEFALLT_URI = BASE_CONTENT_URI.buildUpon()
				.appendPath(OBD_INFO).appendPath(CACHE_INFO).build();
		/**
		 * Appends the account name as one encoded segment, for example .../obd_info/abc.
		 */
		static Uri buildObdInfoUri(String accountName) {
			return OBD_INFO_URI.buildUpon().appendPath(accountName).build();
        }
	}
}
