package com.tencent.ixladex.sns.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the row's text and image. It is stored as the row tag so a recycled view can be rebound
 * without lookups.
 */
public class ShowPopupWindow$myAdapter$ViewHolder {
    TextView text;
    ImageView image;

    final ShowPopupWindow$myAdapter adapter;

    public ShowPopupWindow$myAdapter$ViewHolder(ShowPopupWindow$myAdapter myadapter)
    {
        adapter = myadapter;
    }
}
