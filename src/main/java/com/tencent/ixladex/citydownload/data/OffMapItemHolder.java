/*
 * Holds the views of one offline-map list row, with the row index and the CityData it now shows.
 * It has no behaviour, and its package-private fields are assigned directly.
 */
package com.tencent.ixladex.citydownload.data;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rey.slidelayout.SlideLayout;

class OffMapItemHolder {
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
    /**
     * 地图数据
     */
    CityData cityData;
}
