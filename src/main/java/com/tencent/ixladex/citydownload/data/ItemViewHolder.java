/*
 * The holder caches one list row's views, its slide layout and buttons, and the city and position
 * it was last bound to. It has no behavior of its own.
 */
package com.tencent.ixladex.citydownload.data;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rey.slidelayout.SlideLayout;

class ItemViewHolder {
	
	TextView nameView;
	TextView statusView;
	TextView sizeView;
	TextView versionView;
	ImageView iconView;
	Button primaryButton;

	SlideLayout slideLayout;
	View contentView;
	Button secondaryButton;
	CityData data;
    int position;
    ProgressBar progressBar;
    TextView percentView;
}
