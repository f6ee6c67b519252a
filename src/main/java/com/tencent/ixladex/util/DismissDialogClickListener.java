/*
 * Dismisses SystemUtil's shared confirmDialog on any click, whichever view was clicked.
 */
package com.tencent.ixladex.util;

import android.view.View;

/**
 * Closes the open-network dialog.
 */
class DismissDialogClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        SystemUtil.confirmDialog.dismiss();
    }
}
