/*
 * Receives broadcasts from the radio playback service and applies each one to the activity, chosen
 * by action. UPDATE moves the progress bar and the remaining time. PLAYING, ERROR, CLOSE and PAUSE
 * set the activity's playState and refresh its info. PREPARE shows the progress indicator, which
 * PLAYING and ERROR dismiss. PLAYING, ERROR and COMPLETE also read the current ProgramBean from
 * the extras to update the current program or the last channel. All work goes directly to fields
 * and methods of the activity passed in at construction.
 */
package com.tencent.ixladex.radio.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ToastHelper;

class RadioPlaybackReceiver extends BroadcastReceiver {

    final RadioBroadcastingActivity activity;

    RadioPlaybackReceiver(final RadioBroadcastingActivity act) {
        this.activity = act;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null) {
            return;
        }
        // Missing extras default to 0. The remaining time is duration minus position; for example,
        // duration 300000 and position 120000 give 180000.
        if (intent.getAction().equals("com.tencent.ixladex.radio.service.UPDATE")) {
            int progress = intent.getIntExtra(
                    "com.tencent.ixladex.radio.service.PROGRESS", 0);
            if (activity.progressBar != null) {
                activity.progressBar.setProgress(progress);
            }
            int position = intent.getIntExtra("com.tencent.ixladex.radio.service.POSITION",
                    0);
            int duration = intent.getIntExtra("com.tencent.ixladex.radio.service.DURATION",
                    0);
            activity.updateRemainingTime(duration - position);
        } else if (intent.getAction().equals(
                "com.tencent.ixladex.radio.service.PLAYING")) {
            // 清除进度条
            activity.progressDismiss();
            try {
                // A context for this same package supplies the app's class loader. The Bundle
                // needs it to rebuild the serialized ProgramBean, because without it the app's
                // class may not be found while unparcelling.
                Context c = context.createPackageContext(context.getPackageName(),
                        Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
                Bundle intentBundle = intent.getExtras();
                if (intentBundle != null) {
                    intentBundle.setClassLoader(c.getClassLoader());
                    ProgramBean program = (ProgramBean) intentBundle
                            .getSerializable("KEY_CURRENT_PROGRAM");
                    if (program != null) {
                        // The comparison must happen before updateCurrentProgram replaces
                        // currentProgram. Otherwise a new program would always look equal, and the
                        // last channel would never be refreshed.
                        if (!program.equals(activity.currentProgram)) {
                            activity.refreshLastChannel();
                        }
                        activity.updateCurrentProgram(program);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(RadioBroadcastingActivity.TAG, "Unable to parse playing item information", e);
            }
            // playState is set and the info refreshed even when the extras were missing or the
            // package context could not be created.
            activity.playState = 1;
            activity.refreshInfo();
            if (activity.progressBar != null) {
                activity.progressBar.startPlay();
            }
        } else if (intent.getAction().equals(
                "com.tencent.ixladex.radio.service.ERROR")) {
            // 清除进度条
            activity.progressDismiss();
            try {
                Context c = context.createPackageContext(context.getPackageName(),
                        Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
                Bundle intentBundle = intent.getExtras();
                if (intentBundle != null) {
                    intentBundle.setClassLoader(c.getClassLoader());
                    ProgramBean program = (ProgramBean) intentBundle
                            .getSerializable("KEY_CURRENT_PROGRAM");
                    if (program != null) {
                        activity.updateCurrentProgram(program);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(RadioBroadcastingActivity.TAG, "Unable to parse playing item information", e);
            }
            // A missing code defaults to -1. Only code 3 shows the no-network hint and only code 0
            // shows the try-later hint; any other code shows no toast. Each toast is shown with a
            // duration of 1000.
            int errorcode = intent.getIntExtra("com.tencent.ixladex.radio.service.ERROR", -1);
            if (errorcode == 3) {
                if (MapApplication.getContext() != null) {
                    ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication
                            .getContext().getString(R.string.no_network_hint), 1000);
                }
            } else if (errorcode == 0) {
                if (MapApplication.getContext() != null) {
                    ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication
                            .getContext().getString(R.string.playback_fail_try_later), 1000);
                }
            }
            activity.playState = 3;
            activity.refreshInfo();
        } else if (intent.getAction().equals(
                "com.tencent.ixladex.radio.service.CLOSE")) {
            // CLOSE sets the same playState as ERROR but shows no toast and leaves the progress
            // indicator as it is.
            activity.playState = 3;
            activity.refreshInfo();
        } else if (intent.getAction().equals(
                "com.tencent.ixladex.radio.service.PAUSE")) {
            activity.playState = 2;
            activity.refreshInfo();
        } else if (intent.getAction().equals(
                "com.tencent.ixladex.radio.service.PREPARE")) {
            // Only shows the indicator. A later PLAYING or ERROR broadcast is what dismisses it.
            activity.progressShow();
        } else if (intent.getAction().equals(
                "com.tencent.ixladex.radio.service.COMPLETE")) {
            // COMPLETE only refreshes the last channel when the finished program differs from
            // currentProgram. It changes neither playState nor currentProgram.
            try {
                Context c = context.createPackageContext(context.getPackageName(),
                        Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
                Bundle intentBundle = intent.getExtras();
                if (intentBundle != null) {
                    intentBundle.setClassLoader(c.getClassLoader());
                    ProgramBean program = (ProgramBean) intentBundle
                            .getSerializable("KEY_CURRENT_PROGRAM");
                    if (program != null) {
                        if (!program.equals(activity.currentProgram)) {
                            activity.refreshLastChannel();
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(RadioBroadcastingActivity.TAG, "Unable to parse playing item information", e);
            }
        }
    }

}
