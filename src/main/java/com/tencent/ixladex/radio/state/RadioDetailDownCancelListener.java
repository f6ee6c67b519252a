/*
 * Cancel button of the delete-program confirmation dialog: records the cancel statistics event and
 * closes the dialog.
 */
package com.tencent.ixladex.radio.state;

import android.app.Dialog;
import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class RadioDetailDownCancelListener implements View.OnClickListener {

    final MapStateRadioDetailDown down;
    final Dialog dialog;

    RadioDetailDownCancelListener(final MapStateRadioDetailDown down, final Dialog dialog) {
        this.down = down;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        StatServiceUtil.trackEvent(StatisticsKey.RADIO_OFFLINE_DOWNLOAD_CACHE_PROGRAM_DELETE_CANCEL);
        // No program data is touched here; only the dialog is closed.
        dialog.dismiss();
    }
};
