/*
 * Builds the license dialog for a WelcomeActivity and acts on the user's answer. Accepting writes
 * eula.accepted to Settings and calls enter on the activity, while the negative button and
 * cancelling both end the app through MapApplication.exit. The instance serves as the click and
 * cancel listener of the dialog it builds. It reaches the activity only through a weak reference,
 * so building and accepting do nothing once the activity is gone or finishing.
 */
package com.tencent.ixladex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.tencent.ixladex.util.Settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

/**
 * Displays an alert dialog with some text from /assets and requires the user to either decline
 * (which exits) or accept. Pressing the back button is equivalent to declining.
 */
public class Eula implements
        DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

    private WeakReference<WelcomeActivity> activityRef;


    public Eula(final WelcomeActivity activity) {
        activityRef = new WeakReference<WelcomeActivity>(activity);
    }

    /**
     * Returns null when the activity is collected or finishing, so callers must check before
     * showing it.
     */
    public Dialog buildEulaDialog() {
        WelcomeActivity activity = activityRef.get();
        if(activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.main_eula_title);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.main_eula_accept, this);
            builder.setNegativeButton(R.string.main_eula_refuse, this);
            builder.setOnCancelListener(this);
            builder.setMessage(readEulaText());
            return builder.create();
        }
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, here the negative one, counts as refusal.
        if(which == DialogInterface.BUTTON_POSITIVE) {
            acceptEula();
        }else {
            rejectEula();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        rejectEula();
    }

    /**
     * Checks if the EULA has been accepted.
     * @return true if EULA has been accepted already.
     */
    public static boolean isAccepted() {
        return Settings.getInstance().getBoolean("eula.accepted");
    }

    private void acceptEula() {
        WelcomeActivity activity = activityRef.get();
        if(activity != null && !activity.isFinishing()) {
            // The flag is written before enter, so isAccepted already reports true while the
            // activity moves on.
            Settings.getInstance().put("eula.accepted", true);
            activity.enter();
        }
    }

    private void rejectEula() {
        MapApplication.exit();
    }

    /**
     * Reads the EULA asset line by line and ends every line with a newline. An IOException yields
     * an empty message rather than an error, and a failure while closing is ignored.
     */
    private static CharSequence readEulaText() {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(MapApplication.getContext().getAssets().open("EULA")));
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = in.readLine()) != null) {
                buffer.append(line).append('\n');
            }
            return buffer;
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
