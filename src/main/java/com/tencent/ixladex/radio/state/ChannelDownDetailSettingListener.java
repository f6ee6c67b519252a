/*
 * Opens the settings activity from a dialog on the channel download detail screen, then closes the
 * dialog.
 */
package com.tencent.ixladex.radio.state;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.SettingActivity;

class ChannelDownDetailSettingListener implements View.OnClickListener {
    final MapStateChannelDownLoadDetail detail;
    final Dialog dialog;

    ChannelDownDetailSettingListener(MapStateChannelDownLoadDetail detail, Dialog dialog) {
        this.detail = detail;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        Intent appIntent = new Intent(MapActivity.getInstance().getContext(), SettingActivity.class);
        // With this flag startActivity also works when the context is not an Activity; Android
        // rejects a launch from such a context without it.
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MapActivity.getInstance().getContext().startActivity(appIntent);
        // The dialog is dismissed only after the launch request has been made.
        dialog.dismiss();

    }
}
