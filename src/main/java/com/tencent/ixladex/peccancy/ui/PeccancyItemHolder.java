package com.tencent.ixladex.peccancy.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views so PeccancyListAdapter can bind without further lookups.
 */
class PeccancyItemHolder {

	final PeccancyListAdapter adapter;

	ImageView iconView;
	TextView nameText;
	TextView timeText;
	TextView addressText;
	TextView phoneText;
	

	PeccancyItemHolder(PeccancyListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
