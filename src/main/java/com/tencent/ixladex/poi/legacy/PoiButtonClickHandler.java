package com.tencent.ixladex.poi.legacy;

import android.view.View;

import ixladex.sps_poi_info_t;

/**
 * The action buttons of a result row or page, each tagged {poi, position}: the go-here button, and
 * the detail area, which shows an action where the list was opened for one (concern a gas station,
 * set a route's place); both run handlePoiAction, which acts by where the list came from.
 */
class PoiButtonClickHandler implements View.OnClickListener {
	final MapStatePoiList list;

	PoiButtonClickHandler(MapStatePoiList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		if (!(v.getTag() instanceof Object[]) || 2 != ((Object[]) v.getTag()).length) {
			return;
		}
		sps_poi_info_t info = (sps_poi_info_t) ((Object[]) v.getTag())[0];
		if (info == null || info.poi_base_info == null) {
			return;
		}
		list.handlePoiAction(info);
	}
}
