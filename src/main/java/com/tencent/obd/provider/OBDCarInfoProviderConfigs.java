/*
 * Defines the content-provider authority and base URI for the car-info data, the column-name
 * arrays and path segments for its four tables, and one nested class per table that builds that
 * table's content URIs. Every URI is built from BASE_CONTENT_URI with Uri.Builder, so changing
 * AUTHORITY moves all of them together. Each column array lists the same columns, in the same
 * order, as the matching table created in OBDCarInfoSQLiteHelper, and the two must be kept in
 * step.
 */
package com.tencent.obd.provider;

import android.net.Uri;

public class OBDCarInfoProviderConfigs {
	
	
	public OBDCarInfoProviderConfigs() {
		
	}
	
	
	public static final String AUTHORITY = "com.tencent.obd.provider.OBDNewCarInfoContentProvider";
	
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	
	/**
	 * Order matches car_brand_table, so index 0 is always the _id row key.
	 */
	public static String[] carBrand = {"_id","car_brand_id","car_brand_name",
		"car_brand_logo_name","car_brand_first_latter"};
	
	public static String[] carSerial = {"_id","car_serial_id","car_serial_brand_id",
		"car_serial_name","car_serial_manufacturer_id","car_serial_manufacturer_name",
		"car_serial_pure_name","car_serial_model_yeasr","car_serial_alternate_names",
		"car_serial_tire_type","car_serial_tire_pressure","car_serial_tire_float_ratio"};
	
	public static String[] carModel = {"_id","car_model_id","car_model_serial_id","car_model_name",
		"car_model_fed","car_model_fmy","car_model_ffl","car_model_ftt","car_model_location",
		"car_model_fy"};
	
	public static String[] brandNum = {"_id","brand_name","brand_num",
		"model_name","model_num"};
	
    public static final long CACHE_UID = -1234;
    
	/**
	 * The first four segments name table URIs; the three *_UPDATE_OR_INSERT segments give separate
	 * sibling URIs rather than sub-paths of the table URIs.
	 */
	public final static String CAR_BRAND = "car_brand";
	public final static String CAR_SERIAL = "car_serial";
	public final static String CAR_MODEL = "car_model";
	public final static String BRAND_NUM = "brand_num";
	public final static String BRAND_UPDATE_OR_INSERT = "brand_update_or_insert";
	public final static String SERIAL_UPDATE_OR_INSERT = "serial_update_or_insert";
	public final static String MODEL_UPDATE_OR_INSERT = "model_update_or_insert";


	public static class CarBrandImpl implements BaseItemColumns {
		public static final Uri CAR_BRAND_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CAR_BRAND).build();
		public static final Uri CAR_BRAND_UPDATE_URI = BASE_CONTENT_URI.buildUpon()
				.appendPath(BRAND_UPDATE_OR_INSERT).build();
		/**
		 * Adds the argument as one more path segment, e.g. "abc" gives .../car_brand/abc;
		 * appendPath encodes the value, so a "/" inside it stays part of one segment.
		 */
		static Uri buildCarBrandUri(String accountName) {
			return CAR_BRAND_URI.buildUpon().appendPath(accountName).build();
        }
	}
	
	public static class CarSerialImpl implements BaseEntryColumns {
		public static final Uri CAR_SERIAL_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CAR_SERIAL).build();
		public static final Uri CAR_SERIAL_UPDATE_URI = BASE_CONTENT_URI.buildUpon()
				.appendPath(SERIAL_UPDATE_OR_INSERT).build();
		static Uri buildCarSerialUri(String accountName) {
			return CAR_SERIAL_URI.buildUpon().appendPath(accountName).build();
        }
	}
	
	public static class CarModelImpl implements BaseRecordColumns {
		public static final Uri CAR_MODEL_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CAR_MODEL).build();
		public static final Uri CAR_MODEL_UPDATE_URI = BASE_CONTENT_URI.buildUpon()
				.appendPath(MODEL_UPDATE_OR_INSERT).build();
		static Uri buildCarModelUri(String id) {
			return CAR_MODEL_URI.buildUpon().appendPath(id).build();
        }
	}
	
	/**
	 * Unlike the other three table classes, this one has no update-or-insert URI.
	 */
	public static class BrandNumColumsImpl implements BaseCodeColumns {
		public static final Uri BRAND_NUM_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(BRAND_NUM).build();
		static Uri buildBrandNumUri(String id) {
			return BRAND_NUM_URI.buildUpon().appendPath(id).build();
        }
	}
	
}
