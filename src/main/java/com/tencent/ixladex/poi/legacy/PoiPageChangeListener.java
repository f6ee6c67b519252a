/*
 * Tracks the pager's selected page for the POI list map state; the scroll callbacks do nothing.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.ViewPager.OnPageChangeListener;

class PoiPageChangeListener implements OnPageChangeListener {
	
	final MapStatePoiList mapState;
	
	PoiPageChangeListener(MapStatePoiList mapState){
		this.mapState = mapState;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// On each selection the index is stored, the loading spinner is shown, the overlay focus
		// moves only if it differs, and a deferred update is posted; PoiListSelectionRunnable
		// hides the spinner again.
		mapState.mCurrentIndex = position;
		View mmm= mapState.mContentView.findViewById(R.id.loadingProgress);
		mmm.setVisibility(View.VISIBLE);
		if (mapState.mPoiOverlay != null && mapState.mPoiOverlay.getFocusIndex() != position ) {
			mapState.mPoiOverlay.focusOnItem(position);
		}
		mapState.postDeferredUpdate();
	}

}
