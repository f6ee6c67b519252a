/*
 * Click handler bound to one gas station: a click passes that station to the search view's
 * gotoReportState, and does nothing if the handler was built with a null station.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;

import ixladex.gpc_gas_station_t;

class SearchStationClickListener implements View.OnClickListener {
    final SearchStationNearbyView searchView;
    final gpc_gas_station_t station;

    SearchStationClickListener(SearchStationNearbyView searchStationNearbyView, gpc_gas_station_t station) {
        this.searchView = searchStationNearbyView;
        this.station = station;
    }

    public void onClick(View v) {
        if (this.station != null) {
            this.searchView.gotoReportState(this.station);
        }
    }
}
