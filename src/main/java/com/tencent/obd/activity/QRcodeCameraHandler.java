/*
 * Reacts on the UI thread to decoder and timer messages for the QR scan screen. A message with
 * what=1 carries a decode result in arg1. On success (1), the bundle is parsed, scanning stops,
 * and either a retry is scheduled or car selection opens. On failure (0), paused is cleared and
 * one more preview frame is requested. A message with what=2 triggers a refocus.
 */
package com.tencent.obd.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.ToastHelper;

class QRcodeCameraHandler extends Handler {
	final QRcodeCameraActivity activity;
	
	QRcodeCameraHandler(QRcodeCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			switch (msg.arg1) {
			case 1:
				// 解码成功
				activity.rectView.invalidate();
				boolean parseResult = activity.parseScanResult(msg.getData());
				// Scan tasks are cancelled whether or not parsing succeeded; after a failed parse,
				// QRcodeRestartTask restarts them.
				activity.cancelScanTasks();
				
				// With no camera, handling stops here, before any toast or navigation.
				if (activity.camera == null) {
					return;
				}

				// 如果识别成功了，那么就不要再像摄像机提请求了
				activity.camera.setPreviewCallback(null);

				if (!parseResult) {
					// On a failed parse, a QRcodeRestartTask is posted to resume scanning after
					// 3500 ms.
					StatServiceUtil.trackEvent(746);
					ToastHelper.showCustomToast(activity.getApplicationContext(),
							"未识别\n请重新扫描", Toast.LENGTH_LONG);
					// 3500ms后重新开始
					activity.uiHandler.postDelayed(new QRcodeRestartTask(this), 3500);
					return;
				} else{
					StatServiceUtil.trackEvent(745);
					ToastHelper.showCustomToast(activity.getApplicationContext(),
							"扫描成功\n已经记录蓝牙密码", Toast.LENGTH_LONG);
				}
				
				// The select-car button is made unclickable before car selection opens.
				activity.selectCarButton.setClickable(false);
				activity.openSelectCar();
				
				break;
			case 0:
				// 解码失败继续识别
				activity.paused = false;
				activity.rectView.invalidate();
				if (activity.camera == null) {
					return;
				}
				// A one-shot callback requests only the next frame, so each failed decode asks for
				// exactly one new frame.
				activity.camera.setOneShotPreviewCallback(activity.previewCallback);

				break;
			}

			break;
		case 2:
			activity.doFocus();
			break;
		}
	}
	
}
