/*
 * Click handler that dismisses its dialog and does nothing else; the downloading list it stores is
 * never read.
 */
package com.tencent.ixladex.radio.state;

import android.app.Dialog;
import android.view.View;

class RadioDowningListDismissListener implements View.OnClickListener {
    final MapStateRadioDowningList list;
    final Dialog dialog;

    RadioDowningListDismissListener(MapStateRadioDowningList list, Dialog dialog) {
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
