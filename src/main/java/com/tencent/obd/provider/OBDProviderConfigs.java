/*
 * Collects the constants that address one content provider authority and its tables. Each path
 * constant is appended to BASE_CONTENT_URI by a nested holder class, which keeps the result as a
 * static URI field. Several holders add buildUri, which appends one more segment, and getIndex,
 * which reads that segment back. The column arrays for history, sensor and trouble list their
 * columns in the same order as the CREATE TABLE statements in OBDSQLiteHelper.
 */
package com.tencent.obd.provider;

import android.net.Uri;

/**
 * 定义ObdContentProvider 数据库表字段名
 */
public class OBDProviderConfigs {
	/**
	 * Every URI below is built from this authority, so it must equal the authority the provider is
	 * registered under, or resolver calls with these URIs find no provider.
	 */
	public final static String AUTHORITY = "com.tencent.obd.provider.ObdContentProvider";

	/**
	 * Each path name becomes the first path segment under BASE_CONTENT_URI; HISTORY, for example,
	 * gives the path history under AUTHORITY.
	 */
	public final static String HISTORY = "history";
	public final static String SENSOR = "sensor";
	public static final String TROUBLE = "trouble";
	public final static String INSTANT_CACHE = "instant_cache";
	public final static String VOC_CACHE = "voc_cache";
	public final static String TPMS_CACHE = "tpms_cache";
	public static final String FUSION_CACHE = "fusion_cache";
	public static final String AVERAGE_SPEED = "average_speed";
	
	public static final String SUM_HISTORY_MILEAGE = "sum_history_mileage";
	
	public static final String SUM_HISTORY_OIL = "sum_history_oil";
	
	public static final String MAX_MIN_HISTORY_INDEX = "max_min_history_index";
	
	public static final String MAX_MIN_HISTORY_START_TIME = "max_min_history_start_time";
	
	public static final String MAX_SPEED = "max_speed";
	public static final String MAX_SPEED_TIME = "max_speed_time";

	/**
	 * AUTHORITY is a compile-time constant, so it is already set when this URI is parsed at class
	 * load, and the nested classes can build on it.
	 */
	public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

	/**
	 * Same column order as createHistoryTable, so index i of this array names column i of the
	 * history table.
	 */
	public static final String[] history = { "_id", "uid",
			"sn", "route_id", "history_mileage",
			"history_oil", "history_highest_speed",
			"history_average_speed", "history_average_oil",
			"history_oil_cost", "history_start_time", "history_end_time",
			"history_is_upload", "history_oil_target_save_consumption",
			"history_oil_target_save_cost", "history_safe_level",
			"history_normal_driving_time",
			"history_intense_driving_time",
			"history_no_oil_cost_time",
			"history_total_oil_cost_count",
			"history_intense_oil_cost_count"

	};
	/**
	 * Same column order as createSensorTable.
	 */
	public static final String[] sensor = { "_id",
			"sensor_history_id", "sensor_start_time",
			"sensor_end_time", "sensor_type",
			"sensor_gvalue",
			"sensor_oil_consumption",
			"sensor_mileage" };

	/**
	 * Same column order as createTroubleTable; the array name differs from the TROUBLE path
	 * constant.
	 */
	public static final String[] troubleCode = { "_id",
			"trouble_history_id", "trouble_protocol_type",
			"trouble_system_code", "trouble_name" };

	public static final String[] instant = { "_id",
			"instant_oil_consumption", "instant_section_oil_consumption",
			"instant_oil_cost", "instant_section_oil_cost",
			"instant_section_mileage", "instant_running_speed",
			"instant_engine_roate_speed", "instant_water_temperature",
			"instant_battery_voltage", "instant_co2",
			"instant_throttle_percentage" };

	public static final String[] voc = { "_id", "voc_data",
			"voc_state", "voc_time", "voc_prepare_percent" };

	/**
	 * The tpms and fusion rows each hold one cache_json column next to _id, so each row carries
	 * its payload as a single value.
	 */
	public static final String[] tpms = { "_id", "cache_json" };

	public static final String[] fusion = { "_id", "cache_json" };

	public static final String[] averageSpeed = {"_id", "average_speed"};

    final public static class FusionCache implements BaseStatusColumns{
    	/**
    	 * Appends resId as a second segment, so "3" gives fusion_cache/3. FUSION_URI is read here
    	 * but set during class initialization, which finishes before any static method can run.
    	 */
    	static Uri buildUri(String resId) {
    		return FUSION_URI.buildUpon().appendPath(resId).build();
    	}

    	final static public Uri FUSION_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
    			.appendPath(OBDProviderConfigs.FUSION_CACHE).build();
    }

    /**
     * 历史数据表
     */
    public final static class ObdHistory implements BaseLevelColumns{

    	/**
    	 * Item URI for one history row: resId "5" gives the path history/5, and getIndex turns
    	 * that back into "5".
    	 */
    	static Uri buildUri(String resId) {
    		return CONTENT_URI.buildUpon().appendPath(resId).build();
    	}

    	/**
    	 * Returns path segment 1, the part after the table name. A null uri gives null, and a uri
    	 * with only one segment, such as CONTENT_URI itself, throws IndexOutOfBoundsException.
    	 */
    	static String getIndex(Uri uri) {
    		return uri == null ? null : uri.getPathSegments().get(1);
    	}

    	public final static Uri CONTENT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
    			.appendPath(OBDProviderConfigs.HISTORY).build();
    }

    public final static class MaxMinHistoryStartTime implements BaseProposalColumns{

    	/**
    	 * Same pattern as ObdHistory, but keyed by a start-time string instead of a row id.
    	 */
    	static Uri buildUri(String startTime) {
    		return CONTENT_URI.buildUpon().appendPath(startTime).build();
    	}

    	static String getIndex(Uri uri) {
    		return uri == null ? null : uri.getPathSegments().get(1);
    	}

    	/**
    	 * Package-private, unlike the public URIs of ObdHistory and others, so only classes in
    	 * this package can reach it.
    	 */
    	final static Uri CONTENT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
    			.appendPath(OBDProviderConfigs.MAX_MIN_HISTORY_START_TIME).build();
    }

    final public static class AverageSpeed implements BaseDetailColumns{
    	/**
    	 * It has one path segment and no buildUri, so it names the whole average_speed resource
    	 * rather than one item.
    	 */
    	final static Uri CONTENT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
    			.appendPath(OBDProviderConfigs.AVERAGE_SPEED).build();
    }

    final public static class SumHistoryMileage implements BaseLogColumns{
    	final static Uri CONTENT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
    			.appendPath(OBDProviderConfigs.SUM_HISTORY_MILEAGE).build();
    }

    final public static class HistoryTroubleCode implements BaseCategoryColumns{
    	static Uri buildUri(String resId) {
    		return TROUBLE_URI.buildUpon().appendPath(resId).build();
    	}

    	public final static Uri TROUBLE_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
    			.appendPath(OBDProviderConfigs.TROUBLE).build();
    }

    final public static class MaxMinHistoryIndex implements BaseReasonColumns{
    	final static Uri CONTENT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
    			.appendPath(OBDProviderConfigs.MAX_MIN_HISTORY_INDEX).build();
	
    	/**
    	 * Same segment-1 lookup as ObdHistory.getIndex, so a uri without a second segment throws.
    	 */
    	static String getIndex(Uri uri) {
    		return uri == null ? null : uri.getPathSegments().get(1);
    	}
    }

    final public static class MaxSpeed implements BaseCreateColumns {
    	final static Uri CONTENT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
    			.appendPath(OBDProviderConfigs.MAX_SPEED).build();
    }

    final public static class MaxSpeedTime implements BaseReservedColumns {
    	final static Uri CONTENT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
    			.appendPath(OBDProviderConfigs.MAX_SPEED_TIME).build();
    }

    public final static class HistorySensorData implements BaseSourceColumns{

    	/**
    	 * resId "12" gives the path sensor/12 under AUTHORITY.
    	 */
    	static Uri buildUri(String resId) {
    		return SENSOR_URI.buildUpon().appendPath(resId).build();
    	}

    	public final static Uri SENSOR_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
    			.appendPath(OBDProviderConfigs.SENSOR).build();
    }

    final public static class VocDatas implements BaseDescColumns{
    	static Uri buildUri(String resId) {
    		return VOC_URI.buildUpon().appendPath(resId).build();
    	}

    	public final static Uri VOC_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon().appendPath(OBDProviderConfigs.VOC_CACHE)
    			.build();
    }

    final public static class SumHistoryOil implements BaseCountColumns{
    	final static Uri CONTENT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
    			.appendPath(OBDProviderConfigs.SUM_HISTORY_OIL).build();
    }

    final public static class InstantDatas implements BaseSystemColumns{
    	static Uri buildUri(String resId) {
    		return INSTANT_URI.buildUpon().appendPath(resId).build();
    	}

    	public final static Uri INSTANT_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
    			.appendPath(OBDProviderConfigs.INSTANT_CACHE).build();
    }

    /**
     * Works like the other cache holders: buildUri makes item URIs and TPMS_URI names the
     * collection.
     */
    final public static class TPMSCache implements BaseNameColumns{
    	static Uri buildUri(String resId) {
    		return TPMS_URI.buildUpon().appendPath(resId).build();
    	}

    	public final static Uri TPMS_URI = OBDProviderConfigs.BASE_CONTENT_URI.buildUpon()
    			.appendPath(OBDProviderConfigs.TPMS_CACHE).build();
    }
}
