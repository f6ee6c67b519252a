/*
 * List adapter that shows the owning QRouteDestResultActivity's destChoices as rows of name and
 * address. It keeps no copy and reads the activity's destChoices field on every call, so its
 * contents follow whatever that field holds. A null list counts as empty.
 */
package com.tencent.ixladex.route.fastentry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.poi.data.Poi;

class PoiResultAdapter extends BaseAdapter {
	final QRouteDestResultActivity activity;

	PoiResultAdapter(final QRouteDestResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		if (this.activity.destChoices != null) {
			return this.activity.destChoices.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (this.activity.destChoices != null) {
			return this.activity.destChoices.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and only a missing view is inflated from the list item layout.
		if (convertView == null) {
			convertView = this.activity.inflate(R.layout.route_fastentry_dest_result_list_item);
		}
		// Blank defaults ensure that a recycled row never keeps the previous item's text when the
		// list or the entry is null.
		String name = "";
		String addr = "";
		if (this.activity.destChoices != null) {
			Poi poi = (Poi) this.activity.destChoices.get(position);
			if (poi != null) {
				name = poi.name;
				addr = poi.addr;
				convertView.setTag(poi);
			}
		}
		((TextView) convertView.findViewById(R.id.qq_navi_route_fastentry_dest_result_list_item_poi_name)).setText(name);
		((TextView) convertView.findViewById(R.id.qq_navi_route_fastentry_dest_result_list_item_poi_addr)).setText(addr);
		return convertView;
	}

}
