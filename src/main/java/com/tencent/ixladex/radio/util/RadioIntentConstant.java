/*
 * Holds process-wide radio flags and the intent extra keys that screens use to pass channel,
 * program and navigation state. The two booleans are mutable statics, so every reader in the
 * process sees the latest write.
 */
package com.tencent.ixladex.radio.util;

public class RadioIntentConstant {

	public static boolean IS_SERVICE_START = false;// 服务是否已经存在
	public static boolean IS_RADIO_PLAYING_MANUAL = false;// 音频播放是否被用户手动暂停

	public final static String KEY_IS_WITH_DATA = "KEY_IS_WITH_DATA"; // intent携带数据
	public final static String KEY_IS_NEED_UPDATE_DATA = "KEY_IS_NEED_UPDATE_DATA"; // 节目列表页面更新数据
	public final static String KEY_IS_FROM_DOWNLOAD = "KEY_IS_FROM_DOWNLOAD"; // intent返回是否来自于下载页
	/**
	 * This string differs from KEY_IS_FROM_DOWNLOAD, so the two extras are separate entries that
	 * never overwrite each other.
	 */
	public final static String KEY_IS_FROM_DAOWLOAD = "KEY_IS_FROM_DAOWLOAD"; // intent是否为下载页请求列表页
	public final static String KEY_CURRENT_CHANNEL = "KEY_CURRENT_CHANNEL"; // 当前音频属于的专辑
	public final static String KEY_CURRENT_PROGRAM = "KEY_CURRENT_PROGRAM"; // 当前播放音频
	public final static String KEY_RESUME_IS_FROM_NAV = "KEY_RESUME_IS_FROM_NAV"; // 恢复播放whatToShow属于导航中、断网
	
}
