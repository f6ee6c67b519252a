/*
 * Lazily created singleton holding the latest app upgrade query result as plain fields with
 * getters and setters. save stores the current instance in a KeyObjectPreferences file named
 * app_upgrade, keyed by the running app version. load replaces the instance with the stored
 * object, or with a fresh empty one when nothing is stored under that key. Because the key is the
 * installed version, data written by a different version is looked up under another key.
 */
package com.tencent.ixladex.upgrade;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.util.KeyObjectPreferences;

public class AppUpgradeInfo extends UpgradeInfo{
	
	/**
	 * Not synchronized. Both getInstance and load assign it, so a load discards unsaved changes
	 * held by the previous instance.
	 */
	private static AppUpgradeInfo instance = null;
	
	//当前apk版本
	private String apkVersion;	
	//后台app版本
	private String appVersion;
	//标题
	private String title;
	//apkAmount
	private String apkAmount;
	//apkUrl
	private String apkUrl;
	//featurs
	private String[] features;
	//是否需要升级
	boolean needUpgrade = false;
	//apkUri
	private String apkUri;
	//time
	private String time;
	
	/**
	 * Upgrade mode copied from the server response; 0 until setMode is called.
	 */
	private int mode = 0;
	
	private AppUpgradeInfo(){
		
	}
	
	public static AppUpgradeInfo getInstance(){
		if(instance == null){
			instance = new AppUpgradeInfo();
		}
		return instance;
	}
	
	public String getApkVersion() {
		return apkVersion;
	}
	public void setApkVersion(String apkVersion) {
		this.apkVersion = apkVersion;
	}
	
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getApkAmount() {
		return apkAmount;
	}
	public void setApkAmount(String apkAmount) {
		this.apkAmount = apkAmount;
	}
	
		
	public String getApkUrl() {
		return apkUrl;
	}
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	public String[] getFeatures() {
		return features;
	}
	public void setFeatures(String[] features) {
		this.features = features;
	}
	
	public boolean isNeedUpgrade() {
		return needUpgrade;
	}
	
	public void setNeedUpgrade(boolean needUpgrade) {
		this.needUpgrade = needUpgrade;
	}
	public String getApkUri() {
		return apkUri;
	}
	public void setApkUri(String apkUri) {
		this.apkUri = apkUri;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
	void setDeviceVersion(String deviceVersion) {
		
	}
	
	@Override
	public void setMode(int mode) {
		this.mode = mode;
		
	}
	@Override
	public int getMode() {
		return mode;
	}

	
	public static boolean save(){
		// Requires getInstance or load to have created instance first; the boolean is whatever
		// putObject reports.
		boolean success = getPreferences().putObject(getCurrentAppVersion(), instance);
		return success;
	}
	
	public static void load(){
		// Any object previously handed out by getInstance is no longer the singleton after this
		// assignment.
		instance = getPreferences().getObject(getCurrentAppVersion(), AppUpgradeInfo.class);
		if(instance == null){
			instance = new AppUpgradeInfo();
		}
	}
	private static KeyObjectPreferences getPreferences(){
		return new KeyObjectPreferences(MapApplication.getInstance().getApplicationContext(), "app_upgrade", 0);
	}
	private static String getCurrentAppVersion(){
		return MapApplication.getAppVersion();
	}

}
