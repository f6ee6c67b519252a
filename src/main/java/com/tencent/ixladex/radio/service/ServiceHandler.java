package com.tencent.ixladex.radio.service;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {
	
	final RadioBroadcastingService service;
	
	ServiceHandler(RadioBroadcastingService service) {
		this.service = service;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 0 triggers a network check. Other codes are ignored.
		case 0:
			service.checkNetworkAvailable();
			break;
		}
	}
}
