/*
 * Handles long presses on rows of the concerned-station list by asking the owning view to confirm
 * deletion of the row's station, identified by its POI id.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;
import android.widget.AdapterView;

import ixladex.gpss_real_time_price_t;

class ConcernedStationLongClickListener implements AdapterView.OnItemLongClickListener {
    final StationConcernedView concernedView;

    ConcernedStationLongClickListener(StationConcernedView stationConcernedView) {
        this.concernedView = stationConcernedView;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        gpss_real_time_price_t station = (gpss_real_time_price_t) this.concernedView.stationListView.getItemAtPosition(position);
        if (station != null) {
            this.concernedView.showDeleteConfirm(station.getGas_station().getPoi_id());
        }
        // Returning true consumes the long press, so no ordinary item click follows it, even when
        // the row held no station.
        return true;
    }
}
