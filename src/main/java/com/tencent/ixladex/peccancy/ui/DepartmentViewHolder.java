/*
 * Plain holder for the views of one traffic department row, with a back reference to its adapter.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DepartmentViewHolder{
	final TrafficDepartmentAdapter adapter ; 

	DepartmentViewHolder(TrafficDepartmentAdapter adapter){
		this.adapter = adapter ;
	}
	TextView titleText;
	TextView timeText;
	TextView plateText;
	TextView statusText;
	TextView countText ;
	ImageView imageView ;
	View detailLayout ;
	View arrowLayout ;
}
