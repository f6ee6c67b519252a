/*
 * Builds or reuses a row view for a start or end choice, showing the choice's name and a second
 * line picked by its poiType.
 */
package com.tencent.ixladex.route.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.Populator;
import com.tencent.ixladex.route.data.RouteEndChoice;

/**
 * 选择起点|终点
 */
class RouteEndChoicePopulator implements Populator {
	
	final RouteEndConfirmDialog dialog;
	
	RouteEndChoicePopulator(RouteEndConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public View populate(int index, View v, ViewGroup parent, Object d) {
		// A recycled row keeps its inflated layout; only its two texts are rewritten below.
		if(v == null) {
			LayoutInflater inflater = LayoutInflater.from(dialog.getContext());// 加载页面
			v = inflater.inflate(R.layout.bubble_poi_fav, null);
		}
		((TextView)v.findViewById(R.id.text_fav_name)).setText(((RouteEndChoice)d).name);
		// poiType 1 shows the favorite_place_fav label and 2 the favorite_place_course label; any
		// other value shows the choice's own address. Both fixed labels replace the address, so a
		// recycled row never keeps an older address.
		if(((RouteEndChoice)d).poiType == 1) {
			((TextView)v.findViewById(R.id.text_info_address)).setText(R.string.favorite_place_fav);
		}
		else if (((RouteEndChoice)d).poiType == 2) {
			((TextView)v.findViewById(R.id.text_info_address)).setText(R.string.favorite_place_course);
		}
		else {
			((TextView)v.findViewById(R.id.text_info_address)).setText(((RouteEndChoice)d).addr);
		}
		return v;
	}
	
}
