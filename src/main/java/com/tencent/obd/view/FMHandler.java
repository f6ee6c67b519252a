/*
 * Handles messages for the FM frequency dialog on the handler's looper. Message code 1 re-enables
 * the controls, saves the selected frequency and clears the busy flag. Any other code is ignored.
 */
package com.tencent.obd.view;

import android.os.Handler;
import android.os.Message;

class FMHandler extends Handler {
	final FMFrequencyModifyDialog dialog;
	FMHandler(FMFrequencyModifyDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 1:
			dialog.enableAllControls();
			
			// 保存当前选中的频率
			dialog.saveFrequency(dialog.selectedFm);
			
			// 标记当前窗口不再处于忙碌状态
			dialog.busy = false;
			break;
		}
	}
}
