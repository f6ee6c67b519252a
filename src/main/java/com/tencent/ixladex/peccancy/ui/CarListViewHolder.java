/*
 * Plain holder for the views of one car list row, with a back reference to its adapter.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CarListViewHolder {
	TextView titleText;
	TextView timeText;
	TextView plateText;
	TextView statusText;
	TextView countText ;
	ImageView imageView ;
	View detailLayout ;
	
	final CarListAdapter adapter  ;
	CarListViewHolder(CarListAdapter adapter){
		this.adapter = adapter ;
	}
	
}
