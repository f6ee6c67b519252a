/*
 * Gathers the names and numbers that the parking features share: the shared-preference file and
 * key, the saved photo name, broadcast message type codes, the display flags for the
 * last-parking-info view, and tunable thresholds for fuzzy queries and fusion positioning. The
 * final fields are constants. The non-final static fields are shared across the whole process and
 * can be reassigned at runtime, so any change is seen by every reader.
 */
package com.tencent.ixladex.park.util;

public class ParkConstants {

	public static final String SHARED_PREFERENCE_NAME = "parking";

	public static final String SHARED_PREFERENCE_KEY = "last_parking_info";

	public static final String PHOTO_SAVE_NAME = "park.jpg";

	public static final String MATCHED_POINT_INFO = "MATCHED_POINT_INFO";

	/**
	 * These three are neither final nor initialized, so they hold null until some code assigns
	 * them.
	 */
	public static String TRACE_PARK_ID;
	public static String TRACE_PARK_FLOOR;
	public static String TRACE_PARK_POS;

	/**
	 * 广播消息类型
	 */
	public static final int PARKING_DETAIL_TO_LIST = 0;
	/**
	 * The broadcast type codes run from 0 to 4 with no gaps, so each code identifies exactly one
	 * transition.
	 */
	public static final int PARKING_LIST_TO_BACK = 1;
	public static final int PARKING_TRACE_TO_LIST = 2;
	public static final int PARKING_TRACE_TO_DETAIL = 3;
	public static final int PARKING_DETAIL_TO_FINDCAR = 4;

	/**
	 * 最近停车信息，显示的标志位
	 */
	public static final int FLAG_EDIT_WITH_MAP = 0;
	/**
	 * The display flags also run from 0 to 4, and a value outside that range matches none of them.
	 */
	public static final int FLAG_EDIT_WITHOUT_MAP = 1;
	public static final int FLAG_DISPLAY_WITHOUT_MAP = 2;
	public static final int FLAG_DISPLAY_WITH_MAP = 3;
	public static final int FLAG_DISPLAY_LAST_PARKING_INFO = 4;

	/**
	 * 模糊查询支持的最小楼层
	 */
	public static int HEIGHT;
	/**
	 * 模糊查询支持的最大层数
	 */
	public static int HEIGHT_AVAILIBLE = 3;

	/**
	 * 手机返回精确定位所需的连续速度点的数量
	 */
	public static int SPEED_NUM = 3;

	/**
	 * 精确定位的速度阈值，超过此阈值表示车在移动而不是停车解除模糊查询
	 */
	public static int SPEED_THRESHOLD = 10;

	/**
	 * 精确定位的距离阈值，冰箱定位点与精确定位停车点的距离不超过的才认为是近距离
	 */
	public static int DISTANCE_TO_PARK_NEARBY = 50;

	/**
	 * 定点信号距离阈值，进入定点信号区域的距离阈值
	 */
	public static int DISTANCE_TO_ENTER_POS = 50;

	/**
	 * 精确定位时，停止功能的阈值，如果点距离批点失败时，计算到下一个停车点距离，如果距离大于此值，直接定位失败
	 */
	public static int DISTANCE_TO_STOP_FUSION = 200;

}
