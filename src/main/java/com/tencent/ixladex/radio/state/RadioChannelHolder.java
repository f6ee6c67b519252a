/*
 * Caches the thumbnail and title views of one channel row, along with the adapter that created it.
 */
package com.tencent.ixladex.radio.state;

import android.widget.ImageView;
import android.widget.TextView;

class RadioChannelHolder {
    final RadioChannelAdapter adapter;

    ImageView iconView;

    TextView titleView;

    RadioChannelHolder(RadioChannelAdapter adapter) {
        this.adapter = adapter;
    }

}
