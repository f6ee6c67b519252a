/*
 * Starts deletion of a followed station: on click it reads the row's price record from the station
 * list view, takes its station and asks the view to show a delete confirmation for that station's
 * POI id.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;

import ixladex.gpc_gas_station_basic_t;
import ixladex.gpss_real_time_price_t;

class StationPoiClickListener implements android.view.View.OnClickListener {
    final StationPriceAdapter adapter;
    final int position;

    StationPoiClickListener(StationPriceAdapter stationpriceadapter, int i) {
        adapter = stationpriceadapter;
        position = i;
    }

    public void onClick(View view) {
        Object obj = (gpss_real_time_price_t) adapter.view.stationListView.getItemAtPosition(position);
        // A missing record or a missing station makes the click do nothing.
        if (obj != null) {
            obj = ((gpss_real_time_price_t) obj).getGas_station();
            if (obj != null) {
                adapter.view.showDeleteConfirm(((gpc_gas_station_basic_t) obj).getPoi_id());
            }
        }
    }
}
