/*
 * Binds one POI to a list row for PoiListActivity, creating the row and its PoiListItemViewHolder
 * when needed. Each bind sets the name and address, shows a rotated direction arrow with the
 * distance when a bearing and distance are known, and tags the call area, whose click listener is
 * the activity. Visibility is set in both branches of each choice, so a reused row does not keep
 * the state of the POI shown before.
 */
package com.tencent.ixladex.poi.legacy;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.Populator;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.util.DistanceToStringUtil;

class PoiListPopulator implements Populator {
	
	final PoiListActivity activity;
	
	PoiListPopulator(PoiListActivity activity){
		this.activity = activity;
	}

	@Override
	public View populate(int position, View viewHolder, ViewGroup parent, Object data) {
        // A new row is inflated when no view is passed or its id differs from the layout id
        // checked here; the new row's id is set and its holder stored as its tag.
        if (viewHolder == null || viewHolder.getId() != R.layout.poi_list_populate_layout) {
            viewHolder = activity.inflate(R.layout.poi_list_item_view);
            viewHolder.setId(R.layout.poi_list_item_view);
            PoiListItemViewHolder vh = new PoiListItemViewHolder(activity);
            vh.navButton = (Button) viewHolder.findViewById(R.id.subway_nav_button);
            vh.nameText = (TextView) viewHolder.findViewById(R.id.name_text);
            vh.addrText = (TextView) viewHolder.findViewById(R.id.address_text);
            vh.distanceLayout = viewHolder.findViewById(R.id.distance_layout);
            vh.directionImage = (ImageView) viewHolder.findViewById(R.id.direction_image);
            vh.distanceText = (TextView) viewHolder.findViewById(R.id.distance_text);
            vh.starLayout = viewHolder.findViewById(R.id.star_or_recommend_layout);
            vh.starIcons = new View[5];
            vh.starIcons[0] = viewHolder.findViewById(R.id.star1);
            vh.starIcons[1] = viewHolder.findViewById(R.id.star2);
            vh.starIcons[2] = viewHolder.findViewById(R.id.star3);
            vh.starIcons[3] = viewHolder.findViewById(R.id.star4);
            vh.starIcons[4] = viewHolder.findViewById(R.id.star5);
            vh.detailView = viewHolder.findViewById(R.id.no_stars);
            vh.priceText = (TextView) viewHolder.findViewById(R.id.price_text);
            vh.ratingText = (TextView) viewHolder.findViewById(R.id.rating_text);
            vh.tagText = (TextView) viewHolder.findViewById(R.id.tag_text);
            vh.callView =  viewHolder.findViewById(R.id.detail_layout);
            vh.navView = viewHolder.findViewById(R.id.detail_text);
            vh.photoImage = viewHolder.findViewById(R.id.photo_image);
            vh.callView.setOnClickListener(activity);
            viewHolder.setTag(vh);
        }
        PoiListItemViewHolder vh = (PoiListItemViewHolder) viewHolder.getTag();
		if (activity.fromCompanyHome) {
			vh.navView.setVisibility(View.GONE);
			vh.photoImage.setVisibility(View.VISIBLE);
		} else {
			vh.navView.setVisibility(View.VISIBLE);
			vh.photoImage.setVisibility(View.GONE);
		}
		// The action index is one-based: the row at position 0 is passed as 1.
		activity.handleItemAction(position + 1, vh.navButton);

		Poi poi = (Poi) data;
		vh.nameText.setText(poi.name);
		vh.addrText.setText(poi.addr);

		// 离自己距离
		boolean isLocate = poi.bearing >= 0 && poi.bearing <= 360 && !"0".equals(poi.dis);
		if (isLocate) {
			vh.distanceLayout.setVisibility(View.VISIBLE);
			vh.distanceText.setVisibility(View.VISIBLE);
			// setRotate resets the activity's shared matrix to this bearing, and a new rotated
			// copy of the placeholder bitmap is made on every located bind.
			activity.bitmapMatrix.setRotate(poi.bearing);
			Bitmap pointer = Bitmap.createBitmap(activity.placeholderBitmap, 0, 0, activity.placeholderBitmap.getWidth(), activity.placeholderBitmap.getHeight(),
					activity.bitmapMatrix, true);
			vh.directionImage.setImageBitmap(pointer);
			vh.distanceText.setText(DistanceToStringUtil.distance2string(activity, Integer.parseInt(poi.dis)));
		} else {
			vh.distanceLayout.setVisibility(View.GONE);
			vh.distanceText.setVisibility(View.GONE);
		}

		// The POI and its position travel together, so a click on the call area can read both.
		vh.callView.setTag(new Object[] { data, position });

		return viewHolder;
    }

}
