/*
 * Receives voice recognition results for the search page. Exactly one non-empty result goes
 * straight into the search box and closes the audio dialog. Any other outcome, such as several
 * candidates or an empty first entry, opens a list dialog of the results to pick from or cancel;
 * the recognizer is stopped and the audio dialog closed. The audio manager proxy's resume is
 * called first on both results and errors.
 */
package com.tencent.ixladex.poi.ui;

import android.text.TextUtils;

import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.audio.AudioRecognizeListener;
import com.tencent.ixladex.common.view.ListDialog;
import com.tencent.ixladex.radio.service.AudioManagerProxy;
import com.tencent.ixladex.statistics.UserOpDataManager;

class VoiceRecognizeListener implements AudioRecognizeListener {
    final MapStatePoiSearch searchState;
    String[] recognizedResults;

    VoiceRecognizeListener(MapStatePoiSearch mapStatePoiSearch) {
        this.searchState = mapStatePoiSearch;
    }

    @Override
    public void onRecoResult(String[] results) {
        AudioManagerProxy.getInstance(MapApplication.getContext()).resume();
        // For {"a", "b"} the length test fails and both candidates are listed; {""} is also listed
        // because its only entry is empty.
        if (results == null || 1 != results.length || TextUtils.isEmpty(results[0])) {
            ListDialog listDialog = new ListDialog(this.searchState.mMapActivity);
            // The array is kept so VoiceResultItemClickListener can map a tapped row index back to
            // its text.
            this.recognizedResults = results;
            listDialog.setList(this.recognizedResults);
            listDialog.setTitle(R.string.audio_recognize_failed_dialog_title);
            listDialog.show();
            if (this.searchState.audioDialog != null) {
                VoiceRecognizer.shareInstance().stop();
                this.searchState.audioDialog.dismiss();
                this.searchState.audioDialog = null;
            }
            listDialog.setOnItemClickListener(new VoiceResultItemClickListener(this));
            listDialog.getNegativeButton().setOnClickListener(new VoiceCancelClickListener(this, listDialog));
            UserOpDataManager.accumulate("A_VOICE_INPUT_S_LOAD");
            return;
        }
        this.searchState.searchInput.setText(results[0]);
        if (this.searchState.audioDialog != null) {
            this.searchState.audioDialog.dismiss();
            this.searchState.audioDialog = null;
        }
    }

    @Override
    public void onRecoError(int errorCode) {
        // Errors only resume audio; the audio dialog and search box are left as they are.
        AudioManagerProxy.getInstance(MapApplication.getContext()).resume();
    }
}
