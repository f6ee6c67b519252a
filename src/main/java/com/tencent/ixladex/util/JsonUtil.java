/*
 * Null-tolerant readers for org.json objects: each getter returns the value when the key exists
 * and converts, otherwise a fixed default, so a missing key and a stored default look alike. Two
 * filters trim script wrappers from web responses before parsing.
 */
package com.tencent.ixladex.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理JSON数据解析
 */
public class JsonUtil {
	public static String getString(JSONObject obj, String key) {
		if (obj.has(key)) {
			try {
				return obj.getString(key);
			}
			catch (JSONException e) {
			}
		}
		return "";
	}

	public static boolean getBoolean(JSONObject obj, String key) {
		if (obj.has(key)) {
			try {
				return obj.getBoolean(key);
			}
			catch (JSONException e) {
			}
		}
		return false;
	}

	public static int getInt(JSONObject obj, String key) {
		if (obj.has(key)) {
			try {
				// org.json coerces here: a numeric string such as "12" gives 12 and 3.7 is
				// truncated to 3; anything unconvertible falls back to 0.
				return obj.getInt(key);
			}
			catch (JSONException e) {
			}
		}
		return 0;
	}

	public static double getDouble(JSONObject obj, String key) {
		if (obj.has(key)) {
			try {
				return obj.getDouble(key);
			}
			catch (JSONException e) {
			}
		}
		return 0.0f;

	}

	public static JSONObject getJSONObject(JSONObject obj, String key) {
		if (obj.has(key)) {
			try {
				return obj.getJSONObject(key);
			}
			catch (JSONException e) {
			}
		}
		return null;
	}

	public static Object getObject(JSONObject obj, String key) {
		if (obj.has(key)) {
			try {
				return obj.get(key);
			}
			catch (JSONException e) {
			}
		}
		return null;
	}

	public static JSONArray getJSONArray(JSONObject obj, String key) {
		if (obj.has(key)) {
			try {
				return obj.getJSONArray(key);
			}
			catch (JSONException e) {
			}
		}
		return null;
	}
	
	public static String filterWebString(String str){
		if (str.startsWith("var")) {
			// Cuts everything before the first brace, so "var d={...}" becomes "{...}"; with no
			// brace, indexOf gives -1 and substring throws.
			str = str.substring(str.indexOf("{"));
		}
		return str;
	}
	
	public static String filterWebStringNew(String str){
		if (str.startsWith("QQMapCallback")) {
			// Drops everything before the first brace and exactly one trailing character, such as
			// the closing parenthesis of a callback call.
			str = str.substring(str.indexOf("{"),str.length()-1);
		}
		return str;
	}
}
