/*
 * Handler on the constructing thread's looper that answers the only-Wi-Fi setting message by
 * having the service recheck the network; other message codes are ignored.
 */
package com.tencent.ixladex.radio.service;

import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.OtherSettingActivity;

class ServiceHandler extends Handler {
	
	final RadioBroadcastingService service;
	
	ServiceHandler(RadioBroadcastingService service) {
		this.service = service;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case OtherSettingActivity.MSG_ONLY_WIFI_PLAY:
			service.checkNetworkAvailable();
			break;
		}
	}
}
