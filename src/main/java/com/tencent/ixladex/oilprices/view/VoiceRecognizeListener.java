/*
 * Handles speech recognition output for the nearby-station search. A single non-empty result goes
 * straight into the search title. Otherwise the candidates are shown in a choice dialog, whose
 * item and cancel handlers finish the flow. Both callbacks first resume audio through the audio
 * manager proxy.
 */
package com.tencent.ixladex.oilprices.view;

import android.text.TextUtils;

import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.audio.AudioRecognizeListener;
import com.tencent.ixladex.common.view.ListDialog;
import com.tencent.ixladex.radio.service.AudioManagerProxy;
import com.tencent.ixladex.statistics.UserOpDataManager;

class VoiceRecognizeListener implements AudioRecognizeListener {
	final SearchStationNearbyView view;
	/**
	 * Candidates kept for VoiceResultItemClickListener, which reads the entry at the tapped row's
	 * position.
	 */
	String[] results;
	
	VoiceRecognizeListener(SearchStationNearbyView view){
		this.view = view;
	}
	@Override
		public void onRecoResult(String[] recoResult) {
			AudioManagerProxy.getInstance(MapApplication.getContext()).resume();
			if (recoResult!=null&&1==recoResult.length&&!TextUtils.isEmpty(recoResult[0])) {
				view.searchTitle.setText(recoResult[0]);
				if (view.audioDialog != null) {
				    view.audioDialog.dismiss();
				    view.audioDialog = null;
			    }
			}else{
				// Also reached when the result is null, empty or has several strings. With null,
				// the dialog is given a null list.
				ListDialog dialog=new ListDialog(view.activity);
				results = recoResult;
				dialog.setList(results);
				dialog.setTitle(R.string.car_act_voice_reco_not_sure);
				dialog.show();
				// The recognizer is stopped and the audio dialog closed only when that dialog is
				// still open.
				if (view.audioDialog != null) {
				    VoiceRecognizer.shareInstance().stop();
					view.audioDialog.dismiss();
					view.audioDialog = null;
				}
				dialog.setOnItemClickListener(new VoiceResultItemClickListener(this));
				dialog.getNegativeButton().setOnClickListener(new VoiceCancelClickListener(this,dialog));
				UserOpDataManager.accumulate("A_VOICE_INPUT_S_LOAD");
			}
		}

		@Override
		public void onRecoError(int errorId) {
			AudioManagerProxy.getInstance(MapApplication.getContext()).resume();
		}
}
