/*
 * Holds OBD firmware upgrade details. getInstance returns a shared instance, though the public
 * constructor also allows separate ones. Most fields are plain values set by other code. The
 * device version decides which firmware file and which version key UpdateOBDService uses, and
 * getApkVersion falls back to a stored firmware version when none has been set. Title and mode are
 * not stored.
 */
package com.tencent.ixladex.upgrade;

import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

public class OBDUpgradeInfo extends UpgradeInfo{
    private static OBDUpgradeInfo instance = null;

    private String appVersion;  //应用版本号
    private String apkVersion;  //apk版本号
    private String deviceVersion;
    private String apkAmount;   //所占磁盘空间
    private String apkUrl;      //分发路径
    private String apkUri;
    private String[] features;  //软件信息
    private String time;
    
    /**
     * File names chosen by UpdateOBDService: the 2G name when the device version parses to 2.0 or
     * more, this one otherwise.
     */
    public final String OBD_FIRMWARE_NAME_1G = "obd_firmware.bin";
    public final String OBD_FIRMWARE_NAME_2G = "obd_firmware_2g.bin";
    
    boolean needUpgrade = false;

    public OBDUpgradeInfo() {
		// Defaults to "1.0", which parses below 2.0 and so selects the 1G file name.
		deviceVersion = "1.0";
	};

	public static OBDUpgradeInfo getInstance() {
		if (instance == null) {
			instance = new OBDUpgradeInfo();
		}

		return instance;
	}
	
    /**
     * Ignored; getTitle always returns null.
     */
    void setTitle(String title) {

    }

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
	 * Falls back to GlobalConfigHelper's "obd_firmware_key", the key UpdateOBDService writes for
	 * devices below 2.0, or to "1.7.9" when that key is unset.
	 */
	public String getApkVersion(){
        return Utils.isNull(apkVersion)
        		? GlobalConfigHelper.getString("obd_firmware_key", "1.7.9") 
        		: apkVersion;
    }
	public String getDeviceVersion() {
		return deviceVersion;
	}

	public void setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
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
