/*
 * Downloads OBD firmware in a short-lived service. Each start intent sends an "android_obd" query
 * whose result goes to an OBDUpgradeCallback bound to this service. performUpgrade then downloads
 * the firmware to a file chosen by the device version. As the download listener, this service
 * records the new version in GlobalConfigHelper when the download finishes. The service stops
 * itself on a null intent, on a missing file or URL, on an exception, on download failure, and
 * after finishing.
 */
package com.tencent.ixladex.upgrade;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.ixladex.net.download.FileDownloadListener;
import com.tencent.ixladex.net.download.FileDownloader;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.io.File;
import java.io.IOException;

public class UpdateOBDService extends Service implements FileDownloadListener{
	/**
	 * None of this class's own methods assign it; onFinished saves a version only when it is
	 * non-null.
	 */
	OBDUpgradeInfo obdInfo;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("panzz", "onCreate");
	}
	@Override
	public void onStart(Intent intent, int startId) {
		Log.d("panzz", "onStart");
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent == null){
			stopSelf();
		}else{
			checkOBDUpgrade();
		}
		
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		
		Log.d("panzz", "onDestroy");
	}
	
    public void checkOBDUpgrade(){
		IxlaDexLog.d("OBD_FW_UPGRADE", "UpdateOBDService::checkOBDUpgrade()::BEGIN");
    	AppUpgradeQueryCommand command = new AppUpgradeQueryCommand("android_obd");
        command.setCallback(new OBDUpgradeCallback(this));
        command.execute();
	
	}

	/**
	 * Any exception, including one from the URL lookup, stops the service instead of leaving it
	 * running without a download.
	 */
	public void performUpgrade(UpgradeInfo info) {
		try {
			File file = createFirmwareFile();
			
			if (file == null || Utils.isNull(info.getApkUrl())) {
				Log.d("panzz", "create file dir fail");
				stopSelf();
			} else {
				if(Utils.isNull(info.getApkUrl())){
					Log.d("panzz", "download url is null");
					stopSelf();
				}else{
					FileDownloader downloader = new FileDownloader(info.getApkUrl(), file, this);
					downloader.start();
				}
				
			}
		} catch (Exception e) {
			Log.d("panzz", Log.getStackTraceString(e));
			stopSelf();
		}
	}

	/**
	 * Picks the 2G file name when the device version parses to 2.0 or more. Example: "2.1" gives
	 * obd_firmware_2g.bin and "1.0" gives obd_firmware.bin. Returns null for a version that
	 * Utils.isNull rejects, for one that does not parse (the parse throws before the file is
	 * assigned), or for a failed create.
	 */
	private File createFirmwareFile() {
		File configDir = QStorageManager.getInstance().getConfigDir(); 
		File firmwareFile = null;
		
		if(!Utils.isNull(OBDUpgradeInfo.getInstance().getDeviceVersion()))
        {
        	try
        	{
        		String firmwareFileName = OBDUpgradeInfo.getInstance().OBD_FIRMWARE_NAME_1G;
        		if(Float.parseFloat(OBDUpgradeInfo.getInstance().getDeviceVersion()) >= 2.0f)
            	{
        			firmwareFileName = OBDUpgradeInfo.getInstance().OBD_FIRMWARE_NAME_2G;
            	}

            	firmwareFile = new File(configDir, firmwareFileName);
        		if(!firmwareFile.exists())
            	{
        			try
            		{
            			firmwareFile.createNewFile();
            		} 
            		catch (IOException e)
            		{
            			firmwareFile = null;
            		}
            	}
       		 }
       		 catch(Exception e)
       		 {
       		 }
        }
        else
        {
        	firmwareFile = null;
        }

		return firmwareFile;
	}

	public void onStart() {
		Log.d("panzz", "onStart");
	}

	public void onProgress(long curSize, long totalSize) {
		Log.d("panzz", "onProgress--curSize--" + curSize + "--totalSize--" + totalSize);
	}

	public void onFinished(File file) {
		Log.d("panzz", "onFinished");
		
		try {
			// Resolves the file again from the current device version instead of using the
			// argument, so a device version that changes mid-download points at a different file.
			File firmwareFile = createFirmwareFile();
			boolean isSucess = firmwareFile.exists();

			if (isSucess && obdInfo != null) {
				Log.d("panzz", "obd_version:" + obdInfo.getAppVersion());
				
				if(!Utils.isNull(OBDUpgradeInfo.getInstance().getDeviceVersion()))
		        {
					try
					{
						// The key follows the file choice: versions of 2.0 and above use
						// obd_firmware_key_2G, lower versions obd_firmware_key.
						String persistentKey = "obd_firmware_key";
						if(Float.parseFloat(OBDUpgradeInfo.getInstance().getDeviceVersion()) >= 2.0f)
						{
					        persistentKey = "obd_firmware_key_2G";
						}
		
					    GlobalConfigHelper.putString(persistentKey, obdInfo.getApkVersion());
					    GlobalConfigHelper.commit();
					}
					catch(Exception e){}
				}
			}
			stopSelf();
		} catch (Exception e) {
			Log.d("panzz", Log.getStackTraceString(e));
			stopSelf();
			IxlaDexLog.d("OBD_FW_UPGRADE", "UpdateOBDService::onFinished()::mInfo.getApkVersion() = " + obdInfo.getApkVersion());
		}
	}

	/**
	 * A failed download ends the service; nothing is retried here.
	 */
	public void onFail(int errorCode) {
		stopSelf();
		Log.d("panzz", "errorCode："+errorCode);
	}

	public void onDataFinished() {
		Log.d("panzz", "onDataFinished");
	}

	public void onCancel() {
		Log.d("panzz", "onCancel");
	}
}
