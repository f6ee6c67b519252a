/*
 * Handles the end of voice recognition for the search state. A result resumes audio, closes the
 * voice dialog, and fills the search box or offers a choice. An error resumes audio.
 */
package com.tencent.ixladex.poi.state;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.audio.AudioRecognizeListener;
import com.tencent.ixladex.common.view.ListDialog;
import com.tencent.ixladex.radio.service.AudioManagerProxy;

/**
 * 语音识别结束监听.
 */
class VoiceRecognizeListener implements AudioRecognizeListener {
	
	final MapStateMyPoiSearch	outer;

	
	VoiceRecognizeListener(MapStateMyPoiSearch outer){
		this.outer = outer;
	}

	@Override
	public void onRecoResult(String[] result) {
		AudioManagerProxy.getInstance(MapApplication.getContext()).resume();
		
		outer.voiceDialog.dismiss();
		outer.voiceDialog = null;
		
		if(result == null || result.length == 0){
			return;
		}
		
		// A single match goes straight into the search box. Two or more open a dialog whose rows
		// fill the box and whose negative button closes it.
		if(1 == result.length){
			outer.searchTitleView.setText(result[0]);
		}
		else if(1 < result.length){
			ListDialog dialog = new ListDialog(outer.mMapActivity);
			dialog.setList(result);
			dialog.setTitle(R.string.dialog_title_voice_search);
			dialog.setOnItemClickListener(new VoiceResultItemClickListener(this));
			dialog.getNegativeButton().setOnClickListener(new DialogDismissClickListener(this, dialog));
			
			dialog.show();
		}
	}

	@Override
	public void onRecoError(int error) {
		// The stored voice dialog reference is dropped only for the error value Integer.MAX_VALUE.
		if(Integer.MAX_VALUE == error){
			outer.voiceDialog = null;
		}
		
		AudioManagerProxy.getInstance(MapApplication.getContext()).resume();
	}
	
}
