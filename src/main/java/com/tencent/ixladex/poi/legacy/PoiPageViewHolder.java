/*
 * Holds the subviews of one pager page built by PoiPagerAdapter.createPageView, including the gas
 * price views and the car navigation button, and is stored as the page view's tag.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class PoiPageViewHolder {
	
	final MapStatePoiList mapState;

	View headerView;
	View callView;
	Button navButton;
	TextView nameText;
	TextView addrText;
	View distanceLayout;
	ImageView directionImage;
	TextView distanceText;
	/**
	 * Five star views, star1 to star5 in order.
	 */
	View[] starIcons;
	TextView priceText;
	TextView ratingText;
	TextView tagText;
	View detailView;
	TextView detailText;
	ImageView photoImage;
	
	//油价信息
	View gasInfoLayout;
	View gasFooter;
	View gasLayout;
	TextView gasTypeText;
	TextView gasNameText;
	TextView gasPriceText;
	TextView gasUnitText;
	
	View navView;
	TextView navText;
	ImageView navIcon;
	
	PoiPageViewHolder(MapStatePoiList mapState){
		this.mapState = mapState;
	}

}
