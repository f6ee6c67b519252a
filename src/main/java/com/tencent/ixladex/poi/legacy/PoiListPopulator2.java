/*
 * Builds one row of the pull-to-refresh POI list from an sps_poi_info_t. A new row is inflated,
 * and a PoiPageViewHolder is filled with its child views and given the detail and nav click
 * listeners. The holder is then bound through list.bindPoiItemView. Finally each clickable part
 * and the row itself are tagged with {data, position}, the Object[] shape the list's click
 * handlers check before reading the index.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.Populator;

import ixladex.sps_poi_info_t;

class PoiListPopulator2 implements Populator {
	final MapStatePoiList list ;
	PoiListPopulator2(MapStatePoiList list) {
		this.list = list ;
	}

	@Override
	public View populate(int position, View convertView, ViewGroup parent, Object data) {	
		// The layout resource id is used both to inflate the row and as the row's view id.
		final int poiItemId = R.layout.ixladex_pull_refresh_poi_item ;
		View view = convertView ;
		sps_poi_info_t poi = (sps_poi_info_t) data;
		
		// A fresh row is inflated unless the recycled view's id is ixladex_poi_tip.
		if ((view == null) || (view.getId() != R.layout.ixladex_poi_tip)) {
			view = list.mMapActivity.inflate(poiItemId);
			view.setId(poiItemId);
			// The holder stores direct references to the row's children, so binding does not
			// repeat the findViewById lookups.
			PoiPageViewHolder viewHolder = new PoiPageViewHolder(list);
	
			viewHolder.headerView = view.findViewById(R.id.tip_header_layout);
			viewHolder.callView = view.findViewById(R.id.tip_header_phone_layout);
			viewHolder.navButton = (Button) view.findViewById(R.id.navbutton);
			viewHolder.nameText = (TextView) view.findViewById(R.id.poi_name);
			viewHolder.addrText = (TextView) view.findViewById(R.id.poi_addr);
			viewHolder.distanceLayout = view.findViewById(R.id.poi_indoor_layout);
	
			viewHolder.directionImage = (ImageView) view.findViewById(R.id.poi_distance_img);
			viewHolder.distanceText = (TextView) view.findViewById(R.id.poi_distance);
	
			// Five star views, held at indices 0 to 4 for star1 through star5.
			viewHolder.starIcons = new View[5];
			viewHolder.starIcons[0] = view.findViewById(R.id.star1);
			viewHolder.starIcons[1] = view.findViewById(R.id.star2);
			viewHolder.starIcons[2] = view.findViewById(R.id.star3);
			viewHolder.starIcons[3] = view.findViewById(R.id.star4);
			viewHolder.starIcons[4] = view.findViewById(R.id.star5);
			viewHolder.priceText = (TextView) view.findViewById(R.id.poi_price);
			viewHolder.ratingText = (TextView) view.findViewById(R.id.poi_grade_info);
			viewHolder.tagText = (TextView) view.findViewById(R.id.poi_tag_info);
			viewHolder.gasLayout = view.findViewById(R.id.gas_layout);
			viewHolder.gasInfoLayout = view.findViewById(R.id.gas_info_layout);
			viewHolder.gasFooter = view.findViewById(R.id.gas_footer);
			viewHolder.gasTypeText = (TextView) view.findViewById(R.id.gas_type);
			viewHolder.gasPriceText = (TextView) view.findViewById(R.id.gas_price);
			viewHolder.gasNameText = (TextView) view.findViewById(R.id.gas_name);
			viewHolder.gasUnitText = (TextView) view.findViewById(R.id.gas_unit);
			viewHolder.navView = view.findViewById(R.id.nav_layout);
			viewHolder.navText = (TextView) view.findViewById(R.id.nav_text);
			viewHolder.navIcon = (ImageView) view.findViewById(R.id.nav_icon);
			viewHolder.detailView = view.findViewById(R.id.detail_layout);
			viewHolder.detailText = (TextView) view.findViewById(R.id.detail_text);
			viewHolder.photoImage = (ImageView) view.findViewById(R.id.poi_photo);
			// Detail and nav report to the shared list.mPoiButtonClickListener, while callView is
			// only tagged here and gets no listener.
			viewHolder.detailView.setOnClickListener(list.mPoiButtonClickListener);
			viewHolder.navView.setOnClickListener(list.mPoiButtonClickListener);
			// The holder is stored as the row tag only until the row is tagged with the {data,
			// position} array below.
			view.setTag(viewHolder);
		}
		
		// The holder has to be read here, before the row tag is replaced by the {data, position}
		// array further down.
		PoiPageViewHolder viewHolder = (PoiPageViewHolder) view.getTag();
		// With exactly one entry in the adapter, the header is set to the no-shadow tip height.
		if (1 == list.mListAdapter.getCount()) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)viewHolder.headerView.getLayoutParams();
			params.height = list.mMapActivity.getResources().getDimensionPixelSize(R.dimen.ixladex_poi_tip_height_no_shadow);
			viewHolder.headerView.setLayoutParams(params);
		}
		// Binding fills the holder's views from poi for this position.
		list.bindPoiItemView(viewHolder, poi, position, false);
	
		// Tags are set again on every call, so each clickable part reports the row's current
		// position.
		viewHolder.navView.setTag(new Object[] { data, Integer.valueOf(position) });
		viewHolder.detailView.setTag(new Object[] { data, Integer.valueOf(position) });
		viewHolder.callView.setTag(new Object[] { data, Integer.valueOf(position) });
		// This replaces the PoiPageViewHolder tag with the array that PoiItemClickListener and
		// PoiItemSelectListener read index 1 from.
		view.setTag(new Object[] { data, Integer.valueOf(position) });
		return view;
	}
}
