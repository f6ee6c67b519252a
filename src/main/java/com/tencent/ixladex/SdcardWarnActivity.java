/*
 * Shows a storage-state confirmation dialog and nothing else. getIntentToMe builds the launch
 * intent carrying a mounted flag, onCreate requests dialog 0, and onCreateDialog picks the message
 * from that flag and attaches cancel and close listeners that are given this activity.
 */
package com.tencent.ixladex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.ixladex.common.view.ConfirmDialog;

public class SdcardWarnActivity extends Activity {
    static final String EXTRA_SDCARD_MOUNTED = "EXTRA_SDCARD_MOUNTED";

    public static Intent getIntentToMe(Context ctx, boolean mounted) {
        Intent ret = new Intent(ctx, SdcardWarnActivity.class);
        // NEW_TASK lets a non-Activity context start this screen.
        ret.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ret.putExtra(EXTRA_SDCARD_MOUNTED, mounted);
        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first showDialog call for an id makes the framework call onCreateDialog to build the
        // dialog.
        showDialog(0);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        ConfirmDialog builder = new ConfirmDialog(this);
        builder.setTitle(R.string.sdcard_states);
        // A missing intent or absent extra falls back to the unmounted hint.
        if (getIntent() == null || !getIntent().getBooleanExtra(EXTRA_SDCARD_MOUNTED, false)) {
            builder.setMsg(R.string.sdcard_unmounted_hint);
        } else {
            builder.setMsg(R.string.sdcard_mounted_hint);
        }
        builder.setOnCancelListener(new SdcardWarnCancelListener(this));
        builder.setNegativeButton(null);
        builder.getPositiveButton().setOnClickListener(new SdcardWarnCloseClickListener(this));
        builder.show();
        return builder;
    }
}
