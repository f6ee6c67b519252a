/*
 * Reads the map data version from the running map activity's native controller and reports whether
 * it equals 2. The single instance is created on the first call to getInstance.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.util.LogUtil;

public class SIWEIConfigManager {
	
	private final String TAG = SIWEIConfigManager.class.getSimpleName(); 
	
	private static SIWEIConfigManager instance = null;
	
	private final int dataVersionLimit = 20;
	
	private SIWEIConfigManager(){
		
	}
	
	public static SIWEIConfigManager getInstance(){
		if(instance == null){
			instance = new SIWEIConfigManager();
		}
		return instance;
	}
	
	public boolean isSiweiFlag(){
		boolean siweiFlag = false;
		int dataVersion = 0;
		if(MapActivity.getInstance() != null 
				&& MapActivity.getInstance().mapView != null
				&& MapActivity.getInstance().mapView.controller != null
				&& MapActivity.getInstance().mapView.controller.jni != null){
			dataVersion = MapActivity.getInstance().mapView.controller.jni.getDataVersion();
		}
		// If any link in the activity, mapView, controller, jni chain is null, the version stays 0
		// and the result is false.
		if(dataVersion == 2){
			siweiFlag = true;
			LogUtil.i(TAG, "DataVersion = " + dataVersion + " ; 四维引擎");
			LogUtil.i("ALEX_SIWEI", TAG + " DataVersion = " + dataVersion + " ; 四维引擎");
		}else{
			siweiFlag = false;
			LogUtil.i(TAG, "DataVersion = " + dataVersion + " ; 高德引擎");
		}
		return siweiFlag;
	}
	
}
