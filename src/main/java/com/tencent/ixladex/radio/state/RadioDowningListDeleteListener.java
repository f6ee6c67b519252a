/*
 * Confirm button for the downloading list's delete dialog. It deletes the program in the list's
 * selectedProgram field, which must be set beforehand, and then closes the dialog.
 */
package com.tencent.ixladex.radio.state;

import android.app.Dialog;
import android.view.View;

class RadioDowningListDeleteListener implements View.OnClickListener {

    final MapStateRadioDowningList list;
    final Dialog dialog;

    RadioDowningListDeleteListener(final MapStateRadioDowningList list, final Dialog dialog) {
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.list.delProgramData(this.list.selectedProgram);
        this.dialog.dismiss();
    }
};
