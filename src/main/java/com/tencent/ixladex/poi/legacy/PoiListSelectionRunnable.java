/*
 * Updates the map for the pager's current POI. It refreshes the list adapter when on the main
 * thread. While the drawer is closed, it draws the park overlay, sets the title, moves the map to
 * the POI and hides the loading spinner that PoiPageChangeListener shows.
 */
package com.tencent.ixladex.poi.legacy;

import java.util.List;

import android.os.Looper;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.poi.taf.SearchDataManager;

import ixladex.sps_poi_info_t;

class PoiListSelectionRunnable implements Runnable {

	final MapStatePoiList mapState;
	
	PoiListSelectionRunnable(MapStatePoiList mapState){
		this.mapState = mapState;
	}
	
	@Override
	public void run() {
		Looper currentLooper = Looper.myLooper();
		// The adapter is refreshed only on the main looper; from another thread that step is
		// skipped and the rest still runs.
		if (currentLooper == Looper.getMainLooper()) {
			mapState.mListAdapter.notifyDataSetChanged();
		}
		if (!mapState.mDrawer.isOpened()) {
			int currentPage = SearchDataManager.getInstance().getCurrentPage();
			SearchData searchData = SearchDataManager.getInstance().getPageData(currentPage);
			if (searchData != null) {
				final List<sps_poi_info_t> list = searchData.getPoiInfos();
				Poi poi = MapStatePoiList.convert(list.get(mapState.mViewPager.getCurrentItem()));
				if (poi != null) {
					mapState.addParkOverlay(poi);
					mapState.mTitleView.setText(poi.name);
					// When sFirstShow is false the map uses poiSearchMove2Center. Otherwise, if
					// the POI has a point, the map centers it in the visual box, converting E6
					// degrees so 39908000 becomes 39.908.
					if(!MapStatePoiList.sFirstShow)				
					{
						mapState.mMapActivity.mapView.controller.poiSearchMove2Center(poi.point, mapState.mVisualHeight,mapState.mHasLayout);
					}
					else if (poi.point != null) {
						mapState.mMapActivity.mapView.controller.movePoiToVisualBoxCenter(poi.point.getLongitudeE6() / 1E6, poi.point.getLatitudeE6() / 1E6,
								mapState.mHalfWidth, mapState.mHalfHeight, mapState.mHalfWidth * 2, mapState.mHalfHeight * 2, null, null);
					}
				}
			}
			mapState.mContentView.findViewById(R.id.loadingProgress).setVisibility(View.GONE);

		}
	}

}
