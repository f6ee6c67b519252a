/*
 * Cancel button of the voice-result choice dialog. It closes the dialog, counts a cancel event in
 * usage statistics, and clears the search view's audioDialog reference.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;

import com.tencent.ixladex.common.view.ListDialog;
import com.tencent.ixladex.statistics.UserOpDataManager;

class VoiceCancelClickListener implements View.OnClickListener{
	final VoiceRecognizeListener listener;
	final ListDialog dialog;
	
	VoiceCancelClickListener(VoiceRecognizeListener listener,ListDialog dialog){
		this.listener = listener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		UserOpDataManager.accumulate("A_VOICE_INPUT_S_CANCEL");
		listener.view.audioDialog =  null;
	}
}
