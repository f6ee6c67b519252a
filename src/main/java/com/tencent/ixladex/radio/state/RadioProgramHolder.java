/*
 * Caches the text views and playing icon of one program row, along with the adapter that created
 * it.
 */
package com.tencent.ixladex.radio.state;

import android.widget.ImageView;
import android.widget.TextView;

class RadioProgramHolder {
    final RadioProgramAdapter adapter;

    TextView titleView;

    TextView durationView;

    TextView sizeView;

    TextView statusView;

    TextView listenedView;

    ImageView playingIcon;

    RadioProgramHolder(RadioProgramAdapter adapter) {
        this.adapter = adapter;
    }

}
