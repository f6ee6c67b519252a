/*
 * Reads the Trouble passed to the fault-code detail activity under the "Trouble" intent extra,
 * which TroubleItemClickListener puts there. The read happens in doInBackground, and the activity
 * binds the result on the UI thread.
 */
package com.tencent.obd.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.tencent.obd.core.data.Trouble;

class LoadTroubleTask extends AsyncTask<String, Void, Trouble> {
    final ObdFaultCodeDetailActivity activity;

    LoadTroubleTask(ObdFaultCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Trouble doInBackground(String... params) {
        return loadTroubleFromIntent(params);
    }

    @Override
    protected void onPostExecute(Trouble result) {
        onTroubleLoaded(result);
    }

    protected Trouble loadTroubleFromIntent(String... params) {
        Intent intent = activity.getIntent();
        Trouble recvTrouble = null;
        // Any exception while reading or casting the extra is swallowed, leaving null.
        try
        {
            recvTrouble = (Trouble)intent.getSerializableExtra("Trouble");
        }
        catch(Exception e)
        {
        }
        return recvTrouble;
    }

    protected void onTroubleLoaded(Trouble result) {
        super.onPostExecute(result);
        // With a null result nothing is bound and the screen keeps its initial state.
        if(result != null)
        {
            activity.bindTrouble(result);
        }
    }
}
