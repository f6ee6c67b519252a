/*
 * Holds the views of one location row so getView can reuse them without looking them up again;
 * locationId records which location the row shows now.
 */
package com.tencent.ixladex.routefavorite.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class PointItemHolder {
    public String locationId;
    public TextView nameView;
    public TextView timeView;
    public ImageView imageView;
    public ProgressBar progressBar;
    public TextView statusView;
    public LinearLayout layoutContainer;
    final SubscribePointPage page;
    PointItemHolder(SubscribePointPage page){
        this.page = page;
    }
}
