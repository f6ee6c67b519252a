/*
 * Click handler that only dismisses the dialog it was built with; it stores the download detail
 * screen but does not read it when clicked.
 */
package com.tencent.ixladex.radio.state;

import android.app.Dialog;
import android.view.View;

class ChannelDownDetailDismissListener implements View.OnClickListener {
    final MapStateChannelDownLoadDetail detail;
    final Dialog dialog;

    ChannelDownDetailDismissListener(MapStateChannelDownLoadDetail detail, Dialog dialog) {
        this.detail = detail;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
