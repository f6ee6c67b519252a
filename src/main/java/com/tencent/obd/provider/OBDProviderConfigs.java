package com.tencent.obd.provider;

import android.net.Uri;

/**
 * 定义ObdContentProvider 数据库表字段名
 */
public class OBDProviderConfigs {
	/**
	 * Authority of every URI in this class; BASE_CONTENT_URI and all nested table URIs are built
	 * from it, so changing it moves them all.
	 */
	public final static String AUTHORITY = "com.tencent.obd.provider.ObdContentProvider";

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

	public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

	/**
	 * Names and order match the columns OBDSQLiteHelper creates for obd_history_table; change both
	 * together.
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
	 * Matches the columns of obd_sensor_table in OBDSQLiteHelper.
	 */
	public static final String[] sensor = { "_id",
			"sensor_history_id", "sensor_start_time",
			"sensor_end_time", "sensor_type",
			"sensor_gvalue",
			"sensor_oil_consumption",
			"sensor_mileage" };

	/**
	 * Matches the columns of obd_trouble_table in OBDSQLiteHelper.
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
	 * tpms and fusion share one layout: a row id plus a JSON string.
	 */
	public static final String[] tpms = { "_id", "cache_json" };

	public static final String[] fusion = { "_id", "cache_json" };

	public static final String[] averageSpeed = {"_id", "average_speed"};
}
