/*
 * Static front for one PrefsConfig store named global_config. Every getter, put, hasKey and remove
 * forwards to the single shared instance, and commit forwards to save.
 */
package com.tencent.ixladex.util.config;

/**
 * 全局配置：应用的设置项保存在 PrefsConfig 的文件里。put 的改动在 commit 时写入文件。
 */
public class GlobalConfigHelper {

	/**
	 * Created at class load and shared by all callers, so puts from any caller gather in the same
	 * store until commit.
	 */
	private static final GlobalConfig config = new GlobalConfig();

	private static class GlobalConfig extends PrefsConfig {
		@Override
		protected String getConfigName() {
			// The name this store is known by inside PrefsConfig.
			return "global_config";
		}
	}

	/**
	 * The one-argument getters leave the value for a missing key to PrefsConfig; the two-argument
	 * ones pass the caller's default.
	 */
	public static String getString(String key) {
		return config.getString(key);
	}

	public static String getString(String key, String defValue) {
		return config.getString(key, defValue);
	}

	public static boolean getBoolean(String key) {
		return config.getBoolean(key);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return config.getBoolean(key, defValue);
	}

	public static int getInt(String key) {
		return config.getInt(key);
	}

	public static int getInt(String key, int defValue) {
		return config.getInt(key, defValue);
	}

	public static float getFloat(String key) {
		return config.getFloat(key);
	}

	public static float getFloat(String key, float defValue) {
		return config.getFloat(key, defValue);
	}

	public static long getLong(String key) {
		return config.getLong(key);
	}

	public static long getLong(String key, long defValue) {
		return config.getLong(key, defValue);
	}

	public static void putString(String key, String value) {
		config.putString(key, value);
	}

	public static void putBoolean(String key, boolean value) {
		config.putBoolean(key, value);
	}

	public static void putInt(String key, int value) {
		config.putInt(key, value);
	}

	public static void putFloat(String key, float value) {
		config.putFloat(key, value);
	}

	public static void putLong(String key, long value) {
		config.putLong(key, value);
	}

	public static boolean hasKey(String key) {
		return config.contains(key);
	}

	public static void remove(String key) {
		config.remove(key);
	}

	public static void commit() {
		// Without this call, puts are not written to the file.
		config.save();
	}
}
