/*
 * Loads speed-camera records for a key and keeps the parsed list in the shared singleton. It first
 * looks in a private SharedPreferences store named "camera_info"; if nothing is stored, it sends a
 * GET request to the server instead. Cached JSON is parsed on a CameraParseThread. A server reply
 * arrives in onResult, which checks it, parses it, stores it under currentKey and notifies the
 * single listener with type 1. currentKey holds the key being loaded and pendingKey the last key
 * that loaded; a failed reply copies pendingKey back into currentKey.
 */
package com.tencent.ixladex.traffic.camera;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.navigation.data.Camera;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.TransformUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CameraDataManage extends NetUser {
	
	private CameraDataManage() {}

	public static CameraDataManage instance = new CameraDataManage();
	
	private String suffix = ".txt";
	/**
	 * Key of the latest request. A repeated call with the same key returns at once without
	 * reloading.
	 */
	private String currentKey = ""; 
	private String pendingKey = ""; 
	/**
	 * Refilled in place by parseCameraData, which clears it first.
	 */
	public ArrayList<Camera> cameras = new ArrayList<Camera>();
	
	public void free() {
		cameras.clear();
	}

	/**
	 * Only one listener is held, so a second addListener replaces the first.
	 */
	CameraDataChanged listener = null;
	public void addListener(CameraDataChanged listen) {
		listener = listen;
	}
	
	public void downloadOrUploadData(String key)
	{
		// String.compareTo throws NullPointerException for a null key.
		if (currentKey.compareTo(key) == 0)
		{
			return;
		}
		currentKey = key;
		
		String cache = readCamera(key);
		// A stored value of "" is treated the same as no stored value, because readCamera returns
		// "" for missing keys.
		if (cache.length() == 0)
		{
			//直接请求服务器
			String url = "http://mvector.map.example/cameras/" +  StringUtil.toGBK(currentKey) + suffix;
			this.sendGetRequest(url, ServiceProtocol.MAP_SVC_UA, true);
			
		}
		else
		{
			// The cached data needs no server answer, so the key counts as loaded at once.
			pendingKey = currentKey;	
			// A request still pending for an earlier key is dropped, so its answer is neither
			// shown nor cached under this key.
			cancel();
			
			//这里开辟一个线程去解析。
			CameraParseThread thread = new CameraParseThread(this,cache);
			thread.start();
		}
	}

	/**
	 * Returns "" when nothing was ever saved under keyName.
	 */
	public static String readCamera(String keyName)
	{
		String retStr = "";
		SharedPreferences shared =  MapApplication.getContext().getSharedPreferences("camera_info", Context.MODE_PRIVATE);
		retStr  = shared.getString(keyName, "");
		return retStr;
		
	}
	public static void saveCamera(String keyName, String jsonPut)
	{
		SharedPreferences shared =  MapApplication.getContext().getSharedPreferences("camera_info", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = shared.edit();
    	editor.putString(keyName, jsonPut);
    	// commit writes synchronously and returns whether it succeeded; that result is not
    	// checked.
    	editor.commit();
	}

	public void parseCameraData(String jsonString) {
		
	    // A missing field or a malformed entry throws, which ends the loop silently and keeps the
	    // cameras already added. For example, if the third object lacks "speed", the list holds
	    // two cameras.
	    cameras.clear();
		
		try
		{
			JSONArray array = new JSONArray(jsonString);
			int count = array.length();
			for (int i = 0 ;i<count; i ++)
			{
				JSONObject obj = array.getJSONObject(i);
				Camera camera = new Camera();
				int x, y;
				camera.id = obj.getInt("id");
				camera.angle = obj.getInt("angle");
				camera.type = obj.getInt("type");
				camera.speed = obj.getInt("speed");
				x = obj.getInt("x"); 
				y = obj.getInt("y");
				camera.serverx = x;
				camera.servery = y;
				// The raw server coordinates are kept in serverx and servery beside the converted
				// point.
				camera.point = TransformUtil.serverPointToGeoPoint(x, y);
				cameras.add(camera);
			}
		}
		catch(Exception e)
		{
		}
	}

	@Override
	public void onResult(int statusCode, byte[] response, String charset) {
		boolean flag = true;
		// A status of 0 with a non-empty body is the only path to success; every other case is
		// handled as a failure below.
		if(statusCode == 0 && response != null && response.length != 0)
		{
			try {
				String jsonString = new String(response, charset);
				
				// This parse only validates the body. A body that is not a JSON array throws, so
				// nothing is cached and no listener is called.
				new JSONArray(jsonString);
				parseCameraData(jsonString);
				
				// The raw response must be a JSON array. It is cached even if parseCameraData read
				// none of its entries, since that method does not throw.
				saveCamera(currentKey, jsonString);

				if (listener != null)
				{
					listener.dataChanged(1);
				}

				flag = false;
			} catch (Exception e) {
			}
		}
		
		//失败
		if (flag)
		{
			// On failure the key rolls back to the last one that loaded. Calling again with the
			// failed key therefore sends a new request instead of returning early.
			this.currentKey = pendingKey;
		}
		else
		{
			this.pendingKey = this.currentKey;
		}
	}
}
