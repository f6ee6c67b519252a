/*
 * Caches the icon, title and container views of one category row, along with the adapter that
 * created it.
 */
package com.tencent.ixladex.radio.state;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RadioCategoryHolder {
    final RadioCategoryAdapter adapter;

    ImageView iconView;

    TextView titleView;

    LinearLayout container;

    RadioCategoryHolder(RadioCategoryAdapter adapter) {
        this.adapter = adapter;
    }

}
