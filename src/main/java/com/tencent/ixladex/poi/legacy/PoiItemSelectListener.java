/*
 * Click handler that selects a POI from the current search page. It records the index, focuses the
 * overlay and pages the view pager. When the poi is found it stores its name for the held mark,
 * animates the map to a box around it and shows its detail. Without page data it behaves like a
 * back press. The index is checked against the pager adapter and the page's poi list separately.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.holdmark.data.HoldMarkDataManager;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyRect;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.util.HashMap;
import java.util.Map;

import ixladex.sps_poi_info_t;

class PoiItemSelectListener implements View.OnClickListener {
	final MapStatePoiList list ;
	PoiItemSelectListener(MapStatePoiList list) {
		this.list = list ;
	}
	@Override
	public void onClick(View v) {
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(currentPage);
		// A missing current page is handled by list.onBackKey().
		if (null == pageData) {
			list.onBackKey();
			return;
		}
	
		if (null == v.getTag() || !(v.getTag() instanceof Object[]) || 2 != ((Object[]) v.getTag()).length) {
			return;
		}
	
		int index = ((Integer) ((Object[]) v.getTag())[1]).intValue();
		list.mCurrentIndex = index;
		
		// mCurrentIndex is set, and the overlay focused, even when the index later proves past the
		// pager's end.
		if (null != list.mPoiOverlay) {
			list.mPoiOverlay.focusOnItem(index);
		}
	
		if (index >= list.mViewPager.getAdapter().getCount()) {
			return;
		}
	
		list.mViewPager.setCurrentItem(index);
		// The deferred update is posted only when the pager is not already visible.
		if (View.VISIBLE != list.mViewPager.getVisibility()) {
			list.postDeferredUpdate();
		}
		
		if (index < pageData.getPoiInfos().size()) {
			final sps_poi_info_t poi = pageData.getPoiInfos().get(index);
			if (null != poi) {
	
				HoldMarkDataManager.instance.setName(poi.poi_base_info.name);
				
				// The box spans mBoundDelta on each side of the poi's lon and lat. It is fitted
				// into a viewport twice the animation centre in each axis.
				MyRect mycoordinate = new MyRect(poi.poi_base_info.lon - list.mBoundDelta, poi.poi_base_info.lat - list.mBoundDelta, poi.poi_base_info.lon + list.mBoundDelta, poi.poi_base_info.lat + list.mBoundDelta);
				Log.d(MapStatePoiList.TAG, "mapVisualCenterGspx1=" + list.mAnimCenterX + ", mapVisualCenterGspy1=" + list.mAnimCenterY);
				list.mMapActivity.mapView.controller.animateToBound(mycoordinate, list.mAnimCenterX, list.mAnimCenterY,list.mAnimCenterX * 2, list.mAnimCenterY * 2,list.mMapScaleState);
	
				list.showAnnoDetail(poi);
	
				// A click statistic carrying the index is recorded only while navigating.
				if (MapActivity.isNavigating()) {
					Map<String, String> param = new HashMap<String, String>();
					param.put("n", String.valueOf(index));
					StatServiceUtil.trackEvent(StatisticsKey.NAV_SEARCH_POILIST_NAV_CLICK, param);
				}
			}
		}
	}
}
