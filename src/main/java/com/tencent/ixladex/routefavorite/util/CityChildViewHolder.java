/*
 * Cached state for one child row of CityCongestionAdapter: the row's location id and its name
 * text, star icon and divider views.
 */
package com.tencent.ixladex.routefavorite.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CityChildViewHolder {
    String locationId;
    TextView nameView;
    ImageView starView;
    View divider;

    final CityCongestionAdapter adapter;

    CityChildViewHolder(CityCongestionAdapter adapter) {
        this.adapter = adapter;
    }
}
