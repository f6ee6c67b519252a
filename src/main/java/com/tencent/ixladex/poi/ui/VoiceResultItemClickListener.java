/*
 * Tapping a row in the voice candidate list copies the candidate at that index from the stored
 * results into the search box and clears the audio dialog reference.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;
import android.widget.AdapterView;

class VoiceResultItemClickListener implements AdapterView.OnItemClickListener {
    final VoiceRecognizeListener voiceListener;

    VoiceResultItemClickListener(VoiceRecognizeListener voiceRecognizeListener) {
        this.voiceListener = voiceRecognizeListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int which, long id) {
        this.voiceListener.searchState.searchInput.setText(this.voiceListener.recognizedResults[which]);
        this.voiceListener.searchState.audioDialog = null;
    }
}
