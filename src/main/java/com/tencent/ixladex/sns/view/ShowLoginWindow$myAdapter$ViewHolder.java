package com.tencent.ixladex.sns.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views are cached in the row's tag, so recycled rows skip the findViewById lookups.
 */
public class ShowLoginWindow$myAdapter$ViewHolder {
    TextView text;
    ImageView image;

    final ShowLoginWindow$myAdapter adapter;

    public ShowLoginWindow$myAdapter$ViewHolder(ShowLoginWindow$myAdapter myadapter)
    {
        adapter = myadapter;
    }
}
