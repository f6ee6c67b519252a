/*
 * Handles taps on rows of the concerned-station list: it reads the row's real-time price entry
 * through the list view and, when that entry is not null, passes its gas station to the owning
 * view's click handling.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;
import android.widget.AdapterView;

import ixladex.gpss_real_time_price_t;

class ConcernedStationItemClickListener implements AdapterView.OnItemClickListener {
    final StationConcernedView concernedView;

    ConcernedStationItemClickListener(StationConcernedView stationConcernedView) {
        this.concernedView = stationConcernedView;
    }

    /**
     * Stores position as index before calling onStationItemClick, and only when the row holds a
     * station.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        gpss_real_time_price_t station = (gpss_real_time_price_t) this.concernedView.stationListView.getItemAtPosition(position);
        if (station != null) {
            this.concernedView.index = position;
            this.concernedView.onStationItemClick(station.getGas_station());
        }
    }
}
