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
     * Stores i as selectedIndex before calling onStationItemClick, and only when the row holds a
     * station.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        gpss_real_time_price_t station = (gpss_real_time_price_t) this.concernedView.stationListView.getItemAtPosition(i);
        if (station != null) {
            this.concernedView.index = i;
            this.concernedView.onStationItemClick(station.getGas_station());
        }
    }
}
