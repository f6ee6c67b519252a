/*
 * Main-looper handler that turns the two wifi-only setting messages, forwarded by onSettingResult,
 * into downloader calls; other message codes are ignored.
 */
package com.tencent.ixladex.radio.bean;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.ixladex.OtherSettingActivity;

class WifiMessageHandler extends Handler{
	final RadioDataDownloader downloader;
	WifiMessageHandler(RadioDataDownloader downloader,Looper mainLooper){
		super(mainLooper);
		this.downloader=downloader;
	}
	@Override
    public void handleMessage(Message msg) {
		switch (msg.what) {
		case OtherSettingActivity.MSG_ONLY_WIFI_DOWNLOAD:
			downloader.onSettingWifiDownload();
			break;
		case OtherSettingActivity.MSG_NOT_ONLY_WIFI_DOWNLOAD:
			downloader.onSettingNoWifiDownload();
			break;
		}
	}
}
