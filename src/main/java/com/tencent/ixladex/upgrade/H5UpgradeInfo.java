/*
 * Holds the H5 package upgrade details in a single shared instance. Most fields are plain values
 * set and read by other code. getApkVersion falls back to the version saved in SharedPreferences
 * when none has been set. Title, device version and mode are not stored, and getMode always
 * reports normal mode.
 */
package com.tencent.ixladex.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ixladex.MapApplication;

public class H5UpgradeInfo extends UpgradeInfo {

	private static H5UpgradeInfo instance = null;

    private String appVersion; // 应用版本号
    private String apkVersion; // apk版本号
    private String apkAmount; // 所占磁盘空间
    private String apkUrl; // 分发路径
    private String apkUri;
    private String[] features; // 软件信息
    private String time;
    /**
     * Read by H5UpgradeMgr.checkUpgrade: when true it downloads at once instead of querying the
     * server.
     */
    boolean needUpgrade = false;

    private H5UpgradeInfo() {
	};

	/**
	 * Created on the first call; every later call returns that same object.
	 */
	public static H5UpgradeInfo getInstance() {
		if (instance == null) {
			instance = new H5UpgradeInfo();
		}

		return instance;
	}

    /**
     * Ignored, so getTitle always returns null.
     */
    @Override
    void setTitle(String title) {

    }

    @Override
    String getTitle() {
        return null;
    }

    @Override
    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getApkAmount() {
        return apkAmount;
    }

    @Override
    public void setApkAmount(String apkAmount) {
        this.apkAmount = apkAmount;
    }

    @Override
    public String getApkUrl() {
        return apkUrl;
    }

    @Override
    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    @Override
    public String[] getFeatures() {
        return features;
    }

    @Override
    public void setFeatures(String[] features) {
        this.features = features;
    }

    @Override
    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    @Override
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

	/**
	 * Falls back to the "h5Ver" value that H5UpgradeMgr.onFinished saves after a successful
	 * unpack, or to "2.4.0" if nothing is saved. Example: with apkVersion null and no saved value,
	 * this returns "2.4.0".
	 */
	public String getApkVersion(){
        return TextUtils.isEmpty(apkVersion)? 
        		MapApplication.getContext().getSharedPreferences(H5UpgradeMgr.SP_H5, Context.MODE_PRIVATE).getString("h5Ver", "2.4.0") 
        		: apkVersion;
    }

	@Override
	void setDeviceVersion(String deviceVersion) {
		
	}

	@Override
	void setMode(int mode) {
		
	}

	/**
	 * 0 equals MODE_NORMAL, so this info never asks for force mode.
	 */
	@Override
	int getMode() {
		return 0;
	}
}
