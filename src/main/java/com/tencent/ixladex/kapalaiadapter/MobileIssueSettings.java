/*
 * Records, once per process, which known device quirks apply to the phone running the app, as
 * public boolean flags other code can test. A static initializer reads Build.MODEL and compares it
 * case-insensitively against fixed model strings; each match sets one or more flags to true. Every
 * flag defaults to false, so an unlisted model gets no workaround. The flags are plain mutable
 * statics, so any caller can also overwrite them at run time.
 */
package com.tencent.ixladex.kapalaiadapter;

import android.os.Build;

public class MobileIssueSettings {
	/**缩放后距离计算结果有误的机型*/
	public static boolean ismScaleDistanceResultWrong = false;
	/**获取摄像头数量有误的机型*/
	public static boolean isgetNumberOfCamerasWrong = false;
	/**
	 * Has no description; it is set only for one model in the static block below.
	 */
	public static boolean isDrivingScoreMemberLower = false;
	/**获取路线粒度(grain)有误的机型*/
	public static boolean isGetRouteGrainWrong = false;
	/**后置对焦判断有误的机型*/
	public static boolean isBackFocusWrong = false;
	
	/**相机开启闪光灯没有传surface导致闪光灯不开的机型*/
	public static boolean isFlashNoViewCanNotOpen = false;
	
	/**未设置类型导致闪光灯不开的机型*/
	public static boolean isFlashNoSetTypeCanNotOpen = false;
	
	/**有闪光灯，但获取闪光灯信息有误的机型*/
	public static boolean isHaveFlashGetInfoWrong = false;
	/**没有闪光灯，但获取闪光灯信息有误的机型*/
	public static boolean isHaveNotFlashGetInfoWrong = false;
	
	/**退出后再次进入未隐藏键盘的机型*/
	public static boolean isAfterOutNotHideSoftInput = false;
	
	/**Splash页面不能跳转的机型*/
	public static boolean isSplashCanNotNext = false;
	
	/**VideoView不能播放3gp的机型*/
	public static boolean isVideoViewCanNotPlay3GP = false;
	
	/**开启闪光灯后不能使用透明遮罩的机型*/
	public static boolean isFlashOpenCanNotTransparentMask = false;
	
	/**无法获取遮罩高度的机型*/
	public static boolean isCanNotGetMaskHeight =  false;
	
	/**GridView无法获得点击位置的机型*/
	public static boolean isGridViewNotGetIndex = false;
	
	/**闹钟界面未隐藏键盘的机型*/
	public static boolean isInAlarmClockNotHideSoftInput = false;
	
	/** TextView的Gravity为Right时不能显示全部内容的机型 */
	public static boolean isTextViewGravityRightCanNotShowAll = false;
	
	/** 再次设置闹钟状态后无法弹出键盘的机型 */
	public static boolean isSetClockStateAgainCanNotShowSoftInput = false;

	/** WebView销毁时崩溃的机型 */
	public static boolean isWebViewDestroyCrash = false;

	/** 不支持蓝牙的机型 */
	public static boolean isNotSupportBluetooth = false;
	
	/** SurfaceView会导致黑屏的机型 */
	public static boolean isSurfaceviewCauseBlankScreen = false;
	
	/**
	 * Has no description; it is set only for one model in the static block below.
	 */
	public static boolean isPlayIconStop = false;

	/** 双卡机型 */ 	
	public static boolean isDualSimPhone = false;

	/** 双卡机型列表 */
	private static String[] dualSimModels = {
		"7260",
		"GN700W",
        "HTC T528t",
		"HTC T328w",
        "HUAWEI U8825D",
		"Lenovo A278t",
        "Lenovo A60",
		"Lenovo A65",
        "Lenovo A750",
		"Lenovo A789",
        "Lenovo P700",
		"Lenovo S720",
		"Lenovo A520",
		"GT-N7102",
		"SCH-N719",
		"GT-S7562",
		"GT-S7562i",
		"vivo S7",
		"ZTE V889D",
		"HS-U8",
		"MOT-XT788",
	};

	/**
	 * 根据Build.MODEL标记存在兼容问题的机型
	 */
	static {
		// Java runs static initializers in textual order, so the field initializers above (all
		// false, plus dualSimModels) run before this block. Moving this block above those
		// declarations would let the later "= false" initializers undo its results, and the loop
		// below would see a null array.
		String model = Build.MODEL;
		// Each check is an exact, case-insensitive match of the whole model string, not a prefix
		// match, so a variant model name with an extra suffix is not matched.
		if ("Coolpad7295".equalsIgnoreCase(model)
				|| "R815T".equalsIgnoreCase(model)
				|| "HUAWEI G520-5000".equalsIgnoreCase(model)
				|| "Lenovo A820".equalsIgnoreCase(model)
				|| "Lenovo A820t".equalsIgnoreCase(model)
				|| "2013022".equalsIgnoreCase(model)
				|| "M040".equalsIgnoreCase(model)
				|| "vivo X1St".equalsIgnoreCase(model)
				|| "Lenovo S820".equalsIgnoreCase(model)) {
			ismScaleDistanceResultWrong = true;
		}
		// The checks are independent ifs, not else-ifs, so one model can turn on several flags.
		// One model string, for example, appears both in the first group and in the
		// isBackFocusWrong check.
		if ("8022".equalsIgnoreCase(model) || "8020".equalsIgnoreCase(model)
				|| "T580".equalsIgnoreCase(model)
				|| "HS-U8".equalsIgnoreCase(model)) {
			isgetNumberOfCamerasWrong = true;
		}
		if ("MI 2A".equalsIgnoreCase(model)) {
			isDrivingScoreMemberLower = true;
		}
		if ("M351".equalsIgnoreCase(model)) {
			isGetRouteGrainWrong = true;
		}
		if ("vivo X3t".equalsIgnoreCase(model)
				|| "vivo Y19t".equalsIgnoreCase(model)) {
			isFlashNoViewCanNotOpen = true;
		}
		if ("H30-T00".equalsIgnoreCase(model)) {
			isAfterOutNotHideSoftInput = true;
		}
		if ("GT-I9070".equalsIgnoreCase(model)
				|| "SCH-W999".equalsIgnoreCase(model)
				|| "HTC Desire S".equalsIgnoreCase(model)
				|| "SCH-i929".equalsIgnoreCase(model)) {
			isFlashNoSetTypeCanNotOpen = true;
		}
		if ("GT-I8268".equalsIgnoreCase(model)) {
			isSplashCanNotNext = true;
		}
		if ("Lenovo K860".equalsIgnoreCase(model)) {
			isVideoViewCanNotPlay3GP = true;
		}
		if ("N1T".equalsIgnoreCase(model)) {
			isFlashOpenCanNotTransparentMask = true;
		}
		// Setting the same flag from a second if has the same effect as adding the model to the
		// condition above; the result is an OR over all listed models.
		if ("GT-I9128I".equalsIgnoreCase(model)) {
			isFlashOpenCanNotTransparentMask = true;
		}
		if ("vivo S9".equalsIgnoreCase(model)
				|| "GN700T".equalsIgnoreCase(model)
				|| "vivo S11t".equalsIgnoreCase(model)
				|| "GN700W".equalsIgnoreCase(model)
				|| "vivo Y11".equalsIgnoreCase(model)
				|| "GiONEE GN700W".equalsIgnoreCase(model)
				|| "X805".equalsIgnoreCase(model)) {
			isHaveFlashGetInfoWrong = true;
		}
		if ("Coolpad 8079".equalsIgnoreCase(model)
				|| "8190".equalsIgnoreCase(model)) {
			isHaveNotFlashGetInfoWrong = true;
		}
		if ("2013022".equalsIgnoreCase(model)
				|| "vivo X1St".equalsIgnoreCase(model)) {
			isBackFocusWrong = true;
		}
		if ("R807".equalsIgnoreCase(model)) {
			isCanNotGetMaskHeight = true;
		}
		if ("XT910".equalsIgnoreCase(model)) {
			isCanNotGetMaskHeight = true;
		}
		if ("SCH-i929".equalsIgnoreCase(model)) {
			isCanNotGetMaskHeight = true;
		}

		if ("LT18i".equalsIgnoreCase(model)) {
			isGridViewNotGetIndex = true;
		}
		if ("Lenovo A678t".equalsIgnoreCase(model)) {
			isInAlarmClockNotHideSoftInput = true;
		}
		if ("R829T".equalsIgnoreCase(model)) {
			isTextViewGravityRightCanNotShowAll = true;
		}
		if ("R831T".equalsIgnoreCase(model)) {
			isTextViewGravityRightCanNotShowAll = true;
		}
		if ("vivo V1".equalsIgnoreCase(model)) {
			isSetClockStateAgainCanNotShowSoftInput = true;
		}
		// This one model turns on two unrelated flags at once.
		if ("GT-I9220".equalsIgnoreCase(model)) {
			isSetClockStateAgainCanNotShowSoftInput = true;
			isCanNotGetMaskHeight = true;
		}
		if ("M353".equalsIgnoreCase(model)) {
			isAfterOutNotHideSoftInput = true;
		}
		if ("R6007".equalsIgnoreCase(model)) {
			isWebViewDestroyCrash = true;
		}
		if ("HUAWEI G730-U00".equalsIgnoreCase(model)) {
			isWebViewDestroyCrash = true;
		}
		
		if ("CoolPad8020+".equalsIgnoreCase(model)) {
			isNotSupportBluetooth = true;
		}
		if ("X909".equalsIgnoreCase(model)) {
			isSurfaceviewCauseBlankScreen = true;
		}
		if ("MI-ONE C1".equalsIgnoreCase(model)) {
			isPlayIconStop = true;
		}
		// Scans the dual-SIM list and stops at the first match. A model in this list can also have
		// set other flags in the checks above.
		for (int i = 0; i < dualSimModels.length; i++) {
			if (model.equalsIgnoreCase(dualSimModels[i])) {
				isDualSimPhone = true;
				break;
			}
		}
	}
}
