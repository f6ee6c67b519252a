/*
 * Holds the same set of fields as OffMapItemHolder: one row's views, its index and the CityData it
 * shows. It has no behaviour of its own.
 */
package com.tencent.ixladex.citydownload.data;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rey.slidelayout.SlideLayout;

class OffMapViewHolder {
    View itemView;
    TextView nameView;
    TextView sizeView;
    ImageView iconView;
    Button rightButton;
    Button leftButton;
    SlideLayout slideLayout;
    TextView statusView;
    TextView percentView;
    ProgressBar progressBar;

    TextView stateView;

    int index;
    CityData cityData;
}
