/*
 * Cached state for one row of CongestionCityListAdapter: the city id and the name text view.
 */
package com.tencent.ixladex.routefavorite.util;

import android.widget.TextView;

class CityViewHolder {
    String cityId;
    TextView nameView;
    final CongestionCityListAdapter adapter;

    CityViewHolder(CongestionCityListAdapter adapter) {
        this.adapter = adapter;
    }
}
