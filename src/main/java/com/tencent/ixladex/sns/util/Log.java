/*
 * Gives the package a logging facade with the same static method shapes as android.util.Log, so
 * classes here call it without importing the platform logger. getStackTraceString is the only
 * method that does any work.
 */
package com.tencent.ixladex.sns.util;

/* Logging is disabled: every call is a no-op returning 0. */
public class Log{

	public static int v(String tag, String info){
		return 0;
	}
	
	public static int v(String tag, String info, Throwable t){
		return 0;
	}
	public static int d(String tag, String info){
		return 0;
	}
	public static int d(String tag, String info, Throwable t){
		return 0;
	}
	public static int i(String tag, String info){
		return 0;
	}
	
	public static int longInfo(String tag, String str) {
		return 0;
	}

	public static int i(String tag, String info, Throwable t){
		return 0;
	}
	public static int w(String tag, String info){
		return 0;
	}
	public static int w(String tag, String info, Throwable t){
		return 0;
	}
	public static int e(String tag, String info){
		return 0;
	}
	public static int e(String tag, String info, Throwable t){
		return 0;
	}
	public static int wtf(String tag, String info){
		return 0;
	}
	public static int wtf(String tag, String info, Throwable t){
		return 0;
	}
	public static int wtf(String tag, Throwable t){
		return 0;
	}
	
	/**
	 * Delegates to the platform, so callers still pay to build the trace string even though every
	 * logging method discards it.
	 */
	public static String getStackTraceString(Throwable t){
		return android.util.Log.getStackTraceString(t);
	}
}
