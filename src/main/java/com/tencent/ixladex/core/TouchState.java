package com.tencent.ixladex.core;

/**
 * Integer codes for touch modes; the fields are static but not final.
 */
class TouchState {
	public static int TOUCH_NONE = 0;
	public static int TOUCH_DRAG = 1;
	public static int TOUCH_ZOOM = 2;
}
