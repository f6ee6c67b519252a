/*
 * Confirm button for deleting a cached program. It logs the delete-confirmed event, deletes the
 * program held in the screen's selectedProgram field, and then closes the dialog.
 */
package com.tencent.ixladex.radio.state;

import android.app.Dialog;
import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class RadioDetailDownDeleteListener implements View.OnClickListener {

    final MapStateRadioDetailDown down;
    final Dialog dialog;

    RadioDetailDownDeleteListener(final MapStateRadioDetailDown down, final Dialog dialog) {
        this.down = down;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        StatServiceUtil.trackEvent(StatisticsKey.RADIO_OFFLINE_DOWNLOAD_CACHE_PROGRAM_DELETE_OK);
        // selectedProgram is read when the button is clicked, so the screen must set it before the
        // dialog is shown.
        this.down.delProgramData(this.down.selectedProgram);
        dialog.dismiss();
    }
};
