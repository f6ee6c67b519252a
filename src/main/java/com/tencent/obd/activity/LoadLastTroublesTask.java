/*
 * Loads the last trouble codes from OBDManager on a background thread and fills the fault-message
 * screen on the UI thread. For each trouble, its system level is appended as a string to the
 * activity's newsItems, which FaultMessageAdapter reads by position. A serious header is chosen if
 * any level is "0". The list adapter and item-click listener are then installed.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.graphics.Color;
import android.os.AsyncTask;

import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.data.Trouble;

import java.util.List;

class LoadLastTroublesTask extends AsyncTask<String, Void, List<Trouble>> {
    final ObdFaultMessageActivity activity;

    LoadLastTroublesTask(ObdFaultMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<Trouble> doInBackground(String... params) {
        return loadLastTroubles(params);
    }

    @Override
    protected void onPostExecute(List<Trouble> result) {
        onTroublesLoaded(result);
    }

    protected List<Trouble> loadLastTroubles(String... params) {
        return OBDManager.getInstance().getLastTroubleCodes();
    }

    protected void onTroublesLoaded(List<Trouble> result) {
        super.onPostExecute(result);

        // Levels are appended rather than replacing the list, in the same order as the result, so
        // index i of newsItems matches trouble i.
        if (result != null) {
            for (Trouble trouble : result) {
                activity.newsItems.add(String.valueOf(trouble.getSysLevel()));

            }
        }
        // Header text and adapter are set only for a non-empty result. For example, levels
        // "1","0","2" contain "0", so the serious title, color and date text are used.
        if ((result != null) && (result.size() != 0)) {
            if (activity.newsItems.contains("0")) {
                activity.titleText.setText(activity.getString(R.string.obd_serious_fault_title));
                activity.titleText.setTextColor(Color.parseColor("#d62a2f"));
                activity.dateText.setText(activity.getString(R.string.obd_serious_fault_date));
            }
            else {
                activity.titleText.setText(activity.getString(R.string.obd_fault_title));
                activity.titleText.setTextColor(Color.parseColor("#ed6806"));
                activity.dateText.setText(activity.getString(R.string.obd_fault_date));
            }
            FaultMessageAdapter adapter = new FaultMessageAdapter( activity,result);
            activity.listView.setAdapter(adapter);
        }

        // The click listener is installed even for a null or empty result and gets the same list
        // the adapter was built from.
        activity.listView.setOnItemClickListener(new TroubleItemClickListener(this, result));
    }
}
