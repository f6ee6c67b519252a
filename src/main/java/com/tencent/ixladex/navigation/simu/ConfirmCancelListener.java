/*
 * Cancel listener for NavSimuConfirmDialog that keeps a reference to the dialog and takes no
 * action when the dialog is cancelled.
 */
package com.tencent.ixladex.navigation.simu;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnCancelListener {
    final NavSimuConfirmDialog dialog;

    ConfirmCancelListener(NavSimuConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onCancel(DialogInterface dialog) {
    }
}
