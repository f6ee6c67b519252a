/*
 * Starts route planning to a followed station: on click it fetches the row's price record from the
 * station list view, builds a Poi from the station's location, name, address and phone, and passes
 * it to the view's calculateRoad.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.poi.data.Poi;

import ixladex.gpc_gas_station_basic_t;
import ixladex.gpss_real_time_price_t;

class StationRouteClickListener implements android.view.View.OnClickListener {
    final StationPriceAdapter adapter;
    final int position;

    StationRouteClickListener(StationPriceAdapter stationpriceadapter, int i) {

        adapter = stationpriceadapter;
        position = i;

    }

    public void onClick(View view) {
        Object obj = (gpss_real_time_price_t) adapter.view.stationListView.getItemAtPosition(position);
        // A missing record or a missing station makes the click do nothing.
        if (obj != null) {
            obj = ((gpss_real_time_price_t) obj).getGas_station();
            if (obj != null) {
                // Degrees are scaled to integer micro-degrees by truncation; for example, a
                // longitude of 116.5 gives 116500000.
                GeoPoint geopoint = new GeoPoint((int) (((gpc_gas_station_basic_t) obj).lat * 1000000.0D), (int) (((gpc_gas_station_basic_t) obj).lng * 1000000.0D));
                Poi poi = new Poi();
                poi.point = geopoint;
                poi.name = ((gpc_gas_station_basic_t) obj).getStation_name();
                poi.addr = ((gpc_gas_station_basic_t) obj).getAddress();
                poi.phone = ((gpc_gas_station_basic_t) obj).getTel();
                adapter.view.calculateRoad(poi);
            }
        }

    }
}
