/*
 * Holds the icon and the five text views of one row, plus the TrafficDescAdapter that created it.
 * Every view field starts null until the owner assigns it.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    public ImageView icon = null;
    public TextView titleView = null;
    public TextView subtitleView = null;
    public TextView timeView = null;
    public TextView statusView = null;
    public TextView actionView = null;
    final TrafficDescAdapter owner;

    ItemViewHolder(TrafficDescAdapter owner) {
        this.owner = owner;
    }
}
