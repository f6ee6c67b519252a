/*
 * Confirms playback outside Wi-Fi: it dismisses the dialog, turns off the Wi-Fi-only setting,
 * requests programs and shows the progress indicator. The setting is cleared in three places: the
 * static SettingActivity flag, a global config flag and the activity's own preferences.
 */
package com.tencent.ixladex.radio.state;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

class WifiPlayConfirmListener implements View.OnClickListener {

    final RadioBroadcastingActivity activity;
    final Dialog dialog;

    WifiPlayConfirmListener(final RadioBroadcastingActivity act,
            final Dialog dl) {
        this.activity = act;
        this.dialog = dl;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The static flag changes at once for this process, while the two commits keep the choice
        // for later runs.
        SettingActivity.isOnlyWifiPlay = false;
        GlobalConfigHelper.putBoolean("RADIO_PLAY_DIALOG_SHOW",
                true);
        GlobalConfigHelper.commit();

        SharedPreferences mPreferences;
        SharedPreferences.Editor mEditor;
        // getPreferences uses a preference file private to this activity, not the app's default
        // shared preferences.
        mPreferences = activity.getPreferences(Activity.MODE_PRIVATE);
        mEditor = mPreferences.edit();
        mEditor.putBoolean("isOnlyWifiPlay", false);
        mEditor.commit();
        // Programs are requested only after the setting is stored, and the progress indicator is
        // then shown while they load.
        activity.requestPrograms();
        activity.progressShow();
    }

}
