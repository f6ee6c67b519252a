/*
 * Fills each row of PoiCityList's candidate city list with the city's name and its POI count.
 */
package com.tencent.ixladex.poi.ui;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.Populator;

import ixladex.sps_city_info_t;

class CityListPopulator implements Populator {
	
	final PoiCityList cityList;
	
	CityListPopulator(PoiCityList cityList) {
		this.cityList = cityList;
	}
	
	public View populate(int position, View view, ViewGroup parent, Object data) {
		if (view == null) {
			// Reuses a recycled row when one is given, inflating only when needed.
			view = cityList.inflate(R.layout.listitem_cloud);
		}
		
		sps_city_info_t cityInfo = (sps_city_info_t) data;
		
		//fill in fields
		TextView nameView = (TextView) view.findViewById(R.id.cloud_item);
		TextView numView = (TextView) view.findViewById(R.id.cloud_pois_num);
		
		nameView.setText(cityInfo.cname);
		// The count is formatted into the cloud_pois_num string and parsed as HTML, so markup in
		// that resource renders as styling.
		numView.setText(Html.fromHtml(cityList.getString(R.string.cloud_pois_num, cityInfo.cnum)));
		
		// The tag lets click handling read back the chosen city info.
		view.setTag(cityInfo);
		
		return view;
	}
}
