/*
 * Receives speech recognition outcomes for the radio search screen. It resumes the playback that
 * was paused when the voice dialog opened, then acts on the number of results. One result goes
 * straight into the search box. Several results are offered in a list dialog, whose item and
 * cancel clicks are handled by RecoChannelItemClickListener and RecoDialogDismissListener.
 */
package com.tencent.ixladex.radio.state;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.audio.AudioRecognizeListener;
import com.tencent.ixladex.common.view.ListDialog;
import com.tencent.ixladex.radio.service.AudioManagerProxy;

class RecoResultListener implements AudioRecognizeListener {

    final MapStateRadioSearch searchState;

    RecoResultListener(final MapStateRadioSearch s) {
        this.searchState = s;
    }

    @Override
    public void onRecoResult(final String[] results) {
        // 恢复播放
        AudioManagerProxy.getInstance(
                MapApplication.getContext()).resume();
        searchState.voiceDialog.dismiss();
        if (results == null || results.length == 0) {
            return;
        } else if (1 == results.length
                && searchState.searchTitle != null) {
            searchState.searchTitle.hideViewImm();
            searchState.searchTitle.setText(results[0]);
        } else if (1 < results.length) {
            // With two or more results, a new list dialog is built on each call from the search
            // state's map activity.
            ListDialog dialog = new ListDialog(
                    searchState.mMapActivity);
            dialog.setList(results);
            dialog.setTitle(R.string.audio_play_similar_title);
            dialog.setOnItemClickListener(new RecoChannelItemClickListener(this));
            dialog.getNegativeButton().setOnClickListener(new RecoDialogDismissListener(this, dialog));
            dialog.show();
        }

    }

    @Override
    public void onRecoError(int errorCode) {
        // The error code is ignored; only playback is resumed. The voice dialog is not dismissed
        // on this path.
        AudioManagerProxy.getInstance(
                MapApplication.getContext()).resume();
    }

}
