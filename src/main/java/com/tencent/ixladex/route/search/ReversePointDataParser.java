/*
 * Parses the reverse geocoding reply into a Poi holding addr, name and uid. It decodes the bytes
 * with the given charset, reads detail.results and takes the last element of that array. A missing
 * detail or results field, or an empty array, raises JSONException. The Poi's point is not set
 * here.
 */
package com.tencent.ixladex.route.search;

import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.util.JsonUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReversePointDataParser {
	
	public static Poi parserSearchResultJson(byte[] jsonData, String charset) throws UnsupportedEncodingException, JSONException {
		String jsonString = new String(jsonData, charset);
		JSONObject jsonObject = new JSONObject(jsonString);
		JSONObject detail = jsonObject.getJSONObject("detail");
		JSONArray results = detail.getJSONArray("results");
		JSONObject jsonObj = results.getJSONObject(results.length() - 1);
		Poi info = new Poi();
		String address = JsonUtil.getString(jsonObj, "addr");
		String name = JsonUtil.getString(jsonObj, "name");
		String uid = JsonUtil.getString(jsonObj, "uid");
		info.addr = address;
		info.name = name;
		info.uid = uid;
		return info;
	}
	
}
