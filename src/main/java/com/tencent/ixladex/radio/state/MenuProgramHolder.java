/*
 * Caches the views of one menu program row, along with the adapter that created it. The view
 * fields start null until the row's views are looked up and assigned.
 */
package com.tencent.ixladex.radio.state;

import android.widget.LinearLayout;
import android.widget.TextView;

class MenuProgramHolder {
    final MenuProgramAdapter adapter;

    TextView titleView;

    TextView subtitleView;

    TextView durationView;

    TextView sizeView;

    TextView statusView;

    LinearLayout container;

    MenuProgramHolder(MenuProgramAdapter adapter) {
        this.adapter = adapter;
    }

}
