/*
 * Click handler that dismisses the dialog it was built with, whatever view was clicked.
 */
package com.tencent.ixladex.oilprices.view;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final StationConcernedView concernedView;
    final Dialog dialog;

    DialogDismissListener(StationConcernedView stationConcernedView, Dialog dialog) {
        this.concernedView = stationConcernedView;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
