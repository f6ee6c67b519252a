package com.tencent.ixladex.radio.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stored as the row's tag so recycled rows skip the findViewById lookups.
 */
public class ShowFMWindowView$myAdapter$ViewHolder {
	final ShowFMWindowView$myAdapter adapter;
	ImageView iconView;
	TextView titleView;

	public ShowFMWindowView$myAdapter$ViewHolder(ShowFMWindowView$myAdapter adapter) {
		this.adapter = adapter;
	}
}
