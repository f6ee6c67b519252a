/*
 * Confirm button for deleting a downloaded channel. It logs the confirm event, passes the screen's
 * selectedChannel to delChannelData, and then closes the dialog.
 */
package com.tencent.ixladex.radio.state;

import android.app.Dialog;
import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class RadioDownDeleteChannelListener implements View.OnClickListener {

    final MapStateRadioDown down;
    final Dialog dialog;

    RadioDownDeleteChannelListener(final MapStateRadioDown down, final Dialog dialog) {
        this.down = down;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        StatServiceUtil.trackEvent(StatisticsKey.RADIO_OFFLINE_DOWNLOAD_CACHE_DELETE_OK);
        // selectedChannel is read at click time, so it must be set before this dialog appears.
        this.down.delChannelData(this.down.selectedChannel);
        dialog.dismiss();
    }
};
