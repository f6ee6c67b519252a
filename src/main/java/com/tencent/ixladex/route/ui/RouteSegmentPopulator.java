/*
 * Row builder for the route detail segment list. It creates a view backed by a SegmentItemHelper,
 * or reuses one, then renders the segment with its index, the list's item count, and the min and
 * max distances of the selected route's detail.
 */
package com.tencent.ixladex.route.ui;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.ixladex.SegmentItemHelper;
import com.tencent.ixladex.common.view.Populator;
import com.tencent.ixladex.route.data.DetailShowRoute;
import com.tencent.ixladex.route.data.RouteDataManager;

class RouteSegmentPopulator implements Populator {
	final MapStateRoute mapState;

	RouteSegmentPopulator(MapStateRoute mapState) {
		this.mapState = mapState;
	}

	public View populate(int index, View v, ViewGroup parent, Object d) {
		SegmentItemHelper helper = null;
		if (v == null) {
			helper = new SegmentItemHelper();
			v = helper.createView(mapState.mMapActivity, 100);
		} else {
			// Reuse depends on the recycled view's tag holding a SegmentItemHelper.
			helper = (SegmentItemHelper) v.getTag();
		}
		helper.RenderItemView((DetailShowRoute.DetailSegment) d, index, mapState.listAdapter.getCount()
				, RouteDataManager.getInstance().getDetailShowRoute(mapState.selectedIndex).iMinDistance,
				RouteDataManager.getInstance().getDetailShowRoute(mapState.selectedIndex).iMaxDistance);
		return v;
	}

}
