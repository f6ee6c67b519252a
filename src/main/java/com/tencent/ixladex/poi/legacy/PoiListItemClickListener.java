/*
 * Reacts to taps in the map state's POI list. It records the tapped index on the map state, frames
 * that POI on the map, logs an event and moves the pager to the same index.
 */
package com.tencent.ixladex.poi.legacy;

import java.util.List;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyRect;
import com.tencent.ixladex.sns.util.StatServiceUtil;

import ixladex.sps_poi_base_info_t;
import ixladex.sps_poi_info_t;

class PoiListItemClickListener implements OnItemClickListener {
	
	final MapStatePoiList mapState;
	
	PoiListItemClickListener(MapStatePoiList mapState){
		this.mapState = mapState;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mapState.mPullListView.isRefreshing()) {
			return;
		}
		mapState.mNeedRefresh = true;
		if (view != null) {
			// The row's tag is an Object[] whose second element is the POI's index in the current
			// page. mNeedRefresh and mCurrentIndex are set before the same-item check, so a repeat
			// tap still updates them.
			mapState.mCurrentIndex = (Integer) ((Object[]) view.getTag())[1];
			final int currentIndex = mapState.mCurrentIndex;
			if (mapState.mPoiOverlay != null && currentIndex == mapState.mPoiOverlay.getFocusIndex()) {
				return; // 選中同一個指示器，直接返回
			}
			int currentPage = SearchDataManager.getInstance().getCurrentPage();
			SearchData searchData = SearchDataManager.getInstance().getPageData(currentPage);
			if (searchData != null) {
				final List<sps_poi_info_t> list = searchData.getPoiInfos();
				// currentIndex must lie within the current page's list.
				sps_poi_info_t poiInfo = list.get(currentIndex);
				if (poiInfo != null && poiInfo.poi_base_info != null) {
					sps_poi_base_info_t baseInfo = poiInfo.poi_base_info;
					// The bounds form a square of half-width mBoundDelta around the POI: lon
					// 116.40 with a delta of 0.01 gives 116.39 to 116.41.
					MyRect<Double> geoRect = new MyRect<Double>(
							baseInfo.lon - mapState.mBoundDelta,
							baseInfo.lat - mapState.mBoundDelta,
							baseInfo.lon + mapState.mBoundDelta,
							baseInfo.lat + mapState.mBoundDelta
					);
					Log.d(MapStatePoiList.TAG, "mapVisualCenterGspx1=" + mapState.mAnimCenterX +  ", mapVisualCenterGspy1=" + mapState.mAnimCenterY);
					mapState.mMapActivity.mapView.controller.animateToBound(
							geoRect,
							mapState.mAnimCenterX,
							mapState.mAnimCenterY,
							mapState.mAnimCenterX * 2,
							mapState.mAnimCenterY * 2,
							mapState.mMapScaleState
					);
				}
			}
			StatServiceUtil.trackEvent(mapState.mMapActivity,"38","POIList-左侧","POIList-左侧");
			mapState.mViewPager.setCurrentItem(currentIndex);
			
		}
	}

}
