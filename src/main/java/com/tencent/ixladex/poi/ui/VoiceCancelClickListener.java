/*
 * Cancel button of the voice candidate list. It closes that list, counts a cancel statistic, and
 * clears the search state's audio dialog reference, leaving the search box unchanged.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;

import com.tencent.ixladex.common.view.ListDialog;
import com.tencent.ixladex.statistics.UserOpDataManager;

class VoiceCancelClickListener implements View.OnClickListener {
    final VoiceRecognizeListener voiceListener;
    final ListDialog listDialog;

    VoiceCancelClickListener(VoiceRecognizeListener voiceRecognizeListener, ListDialog listDialog) {
        this.voiceListener = voiceRecognizeListener;
        this.listDialog = listDialog;
    }

    @Override
    public void onClick(View v) {
        this.listDialog.dismiss();
        UserOpDataManager.accumulate("A_VOICE_INPUT_S_CANCEL");
        this.voiceListener.searchState.audioDialog = null;
    }
}
