/*
 * Timer task that asks the UI thread to refocus by sending a message with what=2, which
 * QRcodeCameraHandler answers by calling doFocus.
 */
package com.tencent.obd.activity;

import android.os.Message;

import java.util.TimerTask;

class FocusTriggerTask extends TimerTask {

	final QRcodeCameraActivity activity;
	
	FocusTriggerTask(QRcodeCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// 通知界面线程重新对焦
		Message m = new Message();
		m.what = 2;
		activity.uiHandler.sendMessage(m);
	}
	
}
