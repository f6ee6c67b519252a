/*
 * Holds the views of one subscribed-route list row plus its snapshot state, so data can be bound
 * without repeated view lookups.
 */
package com.tencent.ixladex.routefavorite.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class RouteItemHolder {
	public ImageView snapImage;
	public LinearLayout loadingLayout;
	public ProgressBar progressBar;
	public LinearLayout headerLayout;
	public LinearLayout contentLayout;
	public TextView hintView;

	public LinearLayout footerLayout;
	public ImageView arrowView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView timeView;
	public TextView nameView;
	public TextView countView;
	public TextView alarmView;
	public TextView distanceView;
	public TextView durationView;
	public TextView statusView;
	public LinearLayout actionLayout;
	/**
	 * Key of the snapshot this row currently shows; onSnapshotFinish compares it so a reused row
	 * ignores another route's image.
	 */
	public String snapKey;
	public int snapStatus;
	
	final SubscribeRoutePage owner;
	
	RouteItemHolder(SubscribeRoutePage page){
		owner= page;
	}
}
