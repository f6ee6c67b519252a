/*
 * Timer task that hands the current preview buffers to a CameraDecoder on the activity's executor;
 * the decoder reports back through uiHandler.
 */
package com.tencent.obd.activity;

import com.tencent.obd.qbar.CameraDecoder;

import java.util.TimerTask;

class DecodeScheduleTask extends TimerTask {

	final QRcodeCameraActivity activity;
	
	DecodeScheduleTask(QRcodeCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// 如果已经在解码中了，那么也加也就不提请求解码了
		if (activity.paused) {
			return;
		}
		// paused is set before submitting, so later ticks submit nothing until the handler or the
		// restart task clears it.
		activity.paused = true;
		activity.executor.execute(new CameraDecoder(activity.uiHandler, activity.previewData,
				activity.outData, activity.inData, activity.previewWidth, activity.previewHeight));
	}	
}
