/*
 * Holds the cached child views of one list row so that a reused row needs no repeated lookups.
 */
package com.tencent.obd.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    View divider; 
    ImageView icon;
    ImageView badge;
    TextView title;
    TextView summary;
    View indicator;
    View root;
}
