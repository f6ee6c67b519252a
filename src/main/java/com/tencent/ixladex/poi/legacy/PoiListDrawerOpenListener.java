/*
 * Drawer-open handler for the POI list. It swaps the switch icon, hides parks and the view pager,
 * and syncs overlay focus and list selection with the pager's current item. It then ends the pull
 * refresh and animates the map to that poi of the current search page.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;
import android.widget.ImageView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.poi.ui.view.WeSlidingDrawer.OnDrawerOpenListener;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyRect;

import ixladex.sps_poi_base_info_t;
import ixladex.sps_poi_info_t;

class PoiListDrawerOpenListener implements OnDrawerOpenListener {
	final MapStatePoiList list ;
	PoiListDrawerOpenListener(MapStatePoiList list) {
		this.list = list ;
	}

	@Override
	public void onDrawerOpened() {
		ImageView imageView = (ImageView) list.mContentView.findViewById(R.id.pull_refresh_list_switch);
		// The image drawable is cleared first, so only the background resource shows.
		imageView.setImageDrawable(null);
		imageView.setBackgroundResource(R.drawable.ixladex_poi_list_map_switch_departmental_store);
	
		list.mPoiOverlay.hideParks();
		list.mViewPager.setVisibility(View.GONE);
		list.mPoiOverlay.focusOnItem(list.mViewPager.getCurrentItem());
		// The list row is selected at the same index the pager is showing, so both views stay in
		// step.
		list.mPullListView.getRefreshableView().setSelection(list.mViewPager.getCurrentItem());
		list.mPullListView.onRefreshComplete();
	
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(currentPage);
	
		if (null != pageData) {
			// The pager's current item is used directly as the poi's position in the current
			// page's list.
			sps_poi_info_t poi = pageData.getPoiInfos().get(list.mViewPager.getCurrentItem());
			if (null != poi) {
				sps_poi_base_info_t info = poi.poi_base_info;
				if (null != info) {
					// The box spans mBoundDelta around the poi, with the same viewport math as the
					// select listener.
					MyRect coordinate = new MyRect(info.lon - list.mBoundDelta, info.lat - list.mBoundDelta, info.lon + list.mBoundDelta, info.lat + list.mBoundDelta);
					Log.d(MapStatePoiList.TAG, "mapVisualCenterGspx1=" + list.mAnimCenterX + ", mapVisualCenterGspy1=" + list.mAnimCenterY);
					list.mMapActivity.mapView.controller.animateToBound(coordinate, list.mAnimCenterX, list.mAnimCenterY,list.mAnimCenterX * 2, list.mAnimCenterY * 2,list.mMapScaleState);
				}
			}
		}
	}
}
