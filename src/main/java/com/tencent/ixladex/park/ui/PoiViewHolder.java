/*
 * Caches one list row's name, distance and selection icon views so a recycled row skips repeated
 * view lookups.
 */
package com.tencent.ixladex.park.ui;

import android.widget.ImageView;
import android.widget.TextView;

class PoiViewHolder
{
	PoiViewHolder(ParkPoiAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
	final ParkPoiAdapter adapter;
	TextView nameView;
	TextView distanceView;
	ImageView iconView;
}
