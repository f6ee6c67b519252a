/*
 * A single app-wide wrapper over the private "settings" preferences file, created on first
 * getInstance from the application context. Each put writes one key and commits it on the caller's
 * thread.
 */
package com.tencent.ixladex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ixladex.MapApplication;

/**
 * 应用的持久设置（账号、引导、版本提示等），保存在 SharedPreferences 里，写入即保存。
 */
public class Settings {

	private static Settings instance;

	private final SharedPreferences prefs;

	private Settings(Context context) {
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static synchronized Settings getInstance() {
		if (instance == null) {
			instance = new Settings(MapApplication.getContext());
		}
		return instance;
	}

	public void put(String key, String value) {
		// commit blocks until the value is written. A later put of another type under the same key
		// replaces it.
		prefs.edit().putString(key, value).commit();
	}

	public void put(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public void put(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public void put(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	/** "" when the key was never stored */
	public String getString(String key) {
		return prefs.getString(key, "");
	}

	/**
	 * Reading a key with a getter of a different type than it was stored with throws
	 * ClassCastException. A key never stored gives 0.
	 */
	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0L);
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}
}
