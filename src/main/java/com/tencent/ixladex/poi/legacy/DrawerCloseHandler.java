package com.tencent.ixladex.poi.legacy;

import android.view.View;
import android.widget.ImageView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.poi.ui.view.WeSlidingDrawer.OnDrawerCloseListener;

/**
 * When the drawer closes, the switch icon goes back to the list icon, the parks and the pager show
 * again, and the map follows the pager's current item.
 */
class DrawerCloseHandler implements OnDrawerCloseListener {
	final MapStatePoiList list;

	DrawerCloseHandler(MapStatePoiList list) {
		this.list = list;
	}

	@Override
	public void onDrawerClosed() {
		ImageView imageView = (ImageView) list.mContentView.findViewById(R.id.pull_refresh_list_switch);
		imageView.setImageDrawable(null);
		imageView.setBackgroundResource(R.drawable.ixladex_poi_list_switch);
		if (list.mPoiOverlay != null) {
			list.mPoiOverlay.showParks();
		}
		list.mViewPager.setVisibility(View.VISIBLE);
		list.postDeferredUpdate();
	}
}
