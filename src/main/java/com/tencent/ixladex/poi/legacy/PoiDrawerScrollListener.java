/*
 * Swaps visibility between the owner's view pager and its circum panel as the drawer moves. While
 * scrolling, the pager is hidden and the panel is shown. When scrolling ends, an open drawer keeps
 * the pager hidden, while a closed one hides the panel and shows the pager.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.poi.ui.view.WeSlidingDrawer.OnDrawerScrollListener;

class PoiDrawerScrollListener implements OnDrawerScrollListener {
	final MapStatePoiList owner;
	
	PoiDrawerScrollListener(MapStatePoiList owner){
		this.owner = owner;
	}
	
	@Override
	public void onScrollStarted() {
	}

	@Override
	public void onScrollEnded() {
		if(owner.mDrawer.isOpened()){
			owner.mViewPager.setVisibility(View.GONE);
		}else{
			owner.mContentView.findViewById(R.id.circum_panel).setVisibility(View.GONE);
			owner.mViewPager.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScrolling() {
		owner.mViewPager.setVisibility(View.GONE);
		owner.mContentView.findViewById(R.id.circum_panel).setVisibility(View.VISIBLE);
	}
}
