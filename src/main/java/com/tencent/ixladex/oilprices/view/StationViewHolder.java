/*
 * Row holder for the search adapter that caches the name and address text views, so a recycled row
 * can be rebound without lookups.
 */
package com.tencent.ixladex.oilprices.view;

import android.widget.TextView;

class StationViewHolder {
    final SearchStationAdapter adapter;
    TextView addrView;
    TextView nameView;

    StationViewHolder(SearchStationAdapter searchStationAdapter) {
        this.adapter = searchStationAdapter;
    }
}
