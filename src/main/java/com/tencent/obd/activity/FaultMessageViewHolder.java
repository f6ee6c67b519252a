/*
 * Caches the level icon and description views of one fault-message row, so recycled rows skip
 * findViewById.
 */
package com.tencent.obd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class FaultMessageViewHolder {
    ImageView levelIcon;
    TextView descText;
    final FaultMessageAdapter adapter;

    FaultMessageViewHolder(FaultMessageAdapter adapter)
    {
        this.adapter = adapter;
    }
}
