/*
 * Receives row taps on the traffic department station list; actions on a single row go through the
 * detail and arrow listeners that the adapter attaches.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;
import android.widget.AdapterView;

class TrafficItemClickListener implements AdapterView.OnItemClickListener {

    final TrafficDepartmentActivity activity;

    TrafficItemClickListener(TrafficDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        
    }

}
