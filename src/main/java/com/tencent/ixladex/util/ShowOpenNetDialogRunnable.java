package com.tencent.ixladex.util;

import android.content.Context;

/**
 * Shows the open-network dialog, if the network is still missing when it runs.
 */
class ShowOpenNetDialogRunnable implements Runnable {

    final Context context;

    ShowOpenNetDialogRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SystemUtil.showOpenNetConfirmDlg(context);
    }
}
