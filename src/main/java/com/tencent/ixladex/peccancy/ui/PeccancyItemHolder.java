/*
 * Caches the unread marker and the reason, time, location and penalty views of one violation row,
 * along with the adapter that owns it.
 */
package com.tencent.ixladex.peccancy.ui;

import android.widget.ImageView;
import android.widget.TextView;

class PeccancyItemHolder {

	final PeccancyListAdapter adapter;

	ImageView peccanUnread;
	TextView peccanReason;
	TextView peccanTime;
	TextView peccanLoc;
	TextView peccanPunish;
	

	PeccancyItemHolder(PeccancyListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
