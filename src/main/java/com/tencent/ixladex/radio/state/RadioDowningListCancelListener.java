/*
 * Cancel button for the downloading list's delete dialog; it only dismisses the dialog, with no
 * statistics event and no change to the selected program.
 */
package com.tencent.ixladex.radio.state;

import android.app.Dialog;
import android.view.View;

class RadioDowningListCancelListener implements View.OnClickListener {

    final MapStateRadioDowningList list;
    final Dialog dialog;

    RadioDowningListCancelListener(final MapStateRadioDowningList list, final Dialog dialog) {
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
    }
};
