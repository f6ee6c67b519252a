/*
 * Holds the subviews of one POI list row; PoiListPopulator fills it and stores it as the row's
 * tag, then reads it back on each bind.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class PoiListItemViewHolder {

	final PoiListActivity activity;
	
	TextView nameText;
	TextView addrText;
	View distanceLayout;
	ImageView directionImage;
	TextView distanceText;
	View starLayout;
	/**
	 * Five star views, star1 to star5 in order.
	 */
	View[] starIcons;
	TextView priceText;
	TextView ratingText;
	TextView tagText;
	View detailView;
	View callView;
	View navView;
	View photoImage;
	Button navButton;
	
	PoiListItemViewHolder(PoiListActivity activity){
		this.activity = activity;
	}

}
