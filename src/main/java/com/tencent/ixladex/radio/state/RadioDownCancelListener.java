/*
 * Cancel button of the delete-channel confirmation dialog on the download screen: records the
 * cancel event and dismisses the dialog, leaving the channel's cached data in place.
 */
package com.tencent.ixladex.radio.state;

import android.app.Dialog;
import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class RadioDownCancelListener implements View.OnClickListener {

    final MapStateRadioDown down;
    final Dialog dialog;

    RadioDownCancelListener(final MapStateRadioDown down, final Dialog dialog) {
        this.down = down;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        StatServiceUtil.trackEvent(StatisticsKey.RADIO_OFFLINE_DOWNLOAD_CACHE_DELETE_CANCEL);
        dialog.dismiss();
    }
};
