package com.tencent.ixladex.poi.legacy;

import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.oilprices.controller.PoiDetailController;
import com.tencent.ixladex.oilprices.state.MapStatePoiDetail;

import ixladex.sps_dt_res_t;
import ixladex.sps_poi_info_t;

/**
 * The detail and go-here buttons of a result row or page, each tagged {poi, position}: the detail
 * area opens the POI's detail page, the go-here button runs handlePoiAction.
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
		if (v.getId() == R.id.detail_layout) {
			list.mSelectedPoiInfo = info;
			sps_dt_res_t detail = new sps_dt_res_t();
			detail.poi_info = info;
			list.mMapActivity.setState(new MapStatePoiDetail(list.mMapActivity, list,
					PoiDetailController.FORM_POI_LIST_TYPE, detail, null));
		} else {
			list.handlePoiAction(info);
		}
	}
}
