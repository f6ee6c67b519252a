package com.tencent.ixladex.util;

import android.content.Context;
import android.view.View;

/**
 * Closes the open-network dialog and opens the network settings.
 */
class OpenNetSettingClickListener implements View.OnClickListener {

    final Context context;

    OpenNetSettingClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        SystemUtil.confirmDialog.dismiss();
        SystemUtil.openNetSetting(context);
    }
}
