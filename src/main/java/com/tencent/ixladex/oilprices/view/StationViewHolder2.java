/*
 * Caches a station row's child views, so StationPriceAdapter.getView can rebind a recycled row
 * without looking the views up again.
 */
package com.tencent.ixladex.oilprices.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class StationViewHolder2 {
    TextView actionView;
    TextView addressView;
    final StationPriceAdapter adapter;
    TextView distanceView;
    LinearLayout pricesContainer;
    ImageView logoView;
    TextView nameView;

    StationViewHolder2(StationPriceAdapter stationpriceadapter) {

        adapter = stationpriceadapter;

    }
}
