/*
 * Dialog key listener that consumes no keys. Returning false leaves every key event, Back
 * included, to the dialog's default handling.
 */
package com.tencent.ixladex.route.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class NoOpDialogKeyListener implements DialogInterface.OnKeyListener {

    final RouteSearchHelper helper;

    NoOpDialogKeyListener(RouteSearchHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

}
