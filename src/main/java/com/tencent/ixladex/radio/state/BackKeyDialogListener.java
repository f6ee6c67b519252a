/*
 * Click handler for a dialog button: it dismisses the dialog first, then calls the activity's
 * onBackKey with false.
 */
package com.tencent.ixladex.radio.state;

import android.app.Dialog;
import android.view.View;

class BackKeyDialogListener implements View.OnClickListener {

    final RadioBroadcastingActivity activity;
    final Dialog dialog;

    BackKeyDialogListener(final RadioBroadcastingActivity act, final Dialog dl) {
        this.activity = act;
        this.dialog = dl;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.onBackKey(false);
    }

}
