/*
 * Handles taps in the common-places panel. A view without a shortcut tag toggles the panel open or
 * closed. A tagged view is a saved place, which is searched only after a start point exists and
 * the place is not too close to it.
 */
package com.tencent.ixladex.poi.state;

import android.text.TextUtils;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.TransformUtil;

/**
 * 快速入口被点击后的监听.
 */
class FastEntryClickListener implements View.OnClickListener {
	
	final MapStateMyPoiSearch	outer;

	
	FastEntryClickListener(MapStateMyPoiSearch outer){
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		QRouteFastEntryInfo info = (QRouteFastEntryInfo) v.getTag();

		if (info == null) {
			if (outer.commonPlaceView.isExpand()) {
				outer.commonPlaceView.collapse();
			} else {
				outer.commonPlaceView.expand();
			}
		}
		else {
			if(!TextUtils.isEmpty(info.alias_name)){
				// A non-empty alias replaces the name on the shared place object itself before the
				// search.
				info.poi.name = info.alias_name;
			}
			
			Poi startPoi = outer.getStartPoi();
			if(SearchDataManager.isEmptyPoi(startPoi)){
				Utils.showToast(outer.mMapActivity.getString(R.string.route_empty_detect_if_doing_search_toast), outer.mMapActivity);
				return;
			}
			
			//判断输入的起点终点是否相同
			if (TransformUtil.distanceBetweenPoints(startPoi.point, info.poi.point) < 10) {
				Utils.showToast(outer.mMapActivity.getString(R.string.route_fail_distance_too_near_for_same_poi), outer.mMapActivity);
				return;
			}
			
			outer.searchPoi(info.poi);
			
			outer.trackEntryValue(2);
		}

		if (outer.searchTitleView != null) {
			outer.searchTitleView.hideMethod();
		}
	}
	
}
