/*
 * Holds a list row's title, selection icon and divider views, stored as the row's tag so the
 * adapter can reuse rows without looking the views up again.
 */
package com.tencent.obd.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

    final ListWindowAdapter adapter;
    TextView title;
    ImageView icon;
    View divider;

    ItemViewHolder(ListWindowAdapter listwindowadapter) {
        adapter = listwindowadapter;
    }
}
