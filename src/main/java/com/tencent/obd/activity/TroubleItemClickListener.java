/*
 * Opens the fault-code detail screen for the tapped trouble after logging a click event. The
 * Trouble is put in a bundle under the "Trouble" key that LoadTroubleTask reads. Positions index
 * the same list LoadLastTroublesTask gave the adapter, so row and trouble match. The activity is
 * reached through the owning task.
 */
package com.tencent.obd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.io.Serializable;
import java.util.List;

class TroubleItemClickListener implements AdapterView.OnItemClickListener {
    final LoadLastTroublesTask task;
    final List troubles;

    TroubleItemClickListener(LoadLastTroublesTask task, List troubles)
    {
        this.task = task;
        this.troubles = troubles;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatServiceUtil.trackEvent(StatisticsKey.OBD_TROUBLE_PAGE_TROUBLE_CLICK);
        Intent intent = new Intent(task.activity, ObdFaultCodeDetailActivity.class);
        Bundle bundle = new Bundle();
        // The list element is cast to Serializable, so Trouble must be serializable for the intent
        // extra to be built.
        bundle.putSerializable("Trouble", (Serializable)troubles.get(position));
        intent.putExtras(bundle);
        task.activity.startActivity(intent);
    }
}
