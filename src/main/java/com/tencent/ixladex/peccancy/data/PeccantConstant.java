/*
 * Bundle keys and jump-type codes shared by the violation screens and their navigation manager. A
 * receiver must read an extra under the same key it was written with.
 */
package com.tencent.ixladex.peccancy.data;

public class PeccantConstant {

	/**
	 * activity之间跳转带的参数
	 */
	public static final String CAR_INFO = "car_info";
	/**
	 * Each key is paired with one payload type: CAR_LIST with an ArrayList of cars, PECCANT_LIST
	 * with an ArrayList of violations, and PECCANT_LIST_INDEX with an int.
	 */
	public static final String CAR_LIST = "car_list";
	public static final String PECCANT_LIST = "peccant_list";
	public static final String PECCANT_LIST_INDEX = "peccant_list_index";
	public static final String PECCANT_STREET_URL = "peccant_street_url";
	public static final String PECCANT_LIMIT_SPEED = "peccant_limit_speed";
	public static final String PECCANT_DRIVING_INFO = "peccant_driving_info";
	public static final String TRAFFIC_PARK_LIST = "traffic_park_list";
	public static final String PECCANT_CUR_LOCATION = "peccant_current_location";
	public static final String ACTIVITY_JUMP_TYPE = "activity_jump_type";
	/**
	 * The navigation manager stores 1 for forward entries and 2 for backward returns under
	 * ACTIVITY_JUMP_TYPE.
	 */
	public static final int ACTIVITY_COME_IN = 1;
	public static final int ACTIVITY_BACK_OUT = 2;
	/**
	 * The value stored under this key is the caller's simple class name, without the package.
	 */
	public static final String PREV_ACTIVITY_NAME = "prev_activity_name";

	
}
