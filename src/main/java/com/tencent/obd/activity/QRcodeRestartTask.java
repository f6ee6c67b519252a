/*
 * Posted by QRcodeCameraHandler after a failed parse. It clears paused, requests one preview frame
 * and calls focusStart and detectStart to resume scanning.
 */
package com.tencent.obd.activity;

class QRcodeRestartTask implements Runnable {

	final QRcodeCameraHandler handler;
	
	QRcodeRestartTask(QRcodeCameraHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.activity.paused = false;
		handler.activity.camera.setOneShotPreviewCallback(this.handler.activity);
		handler.activity.focusStart();
		handler.activity.detectStart();
	}
}
