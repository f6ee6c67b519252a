/*
 * Keeps the page indicator in step with the pager: the selected page's indicator child is enabled
 * and the previous one is disabled.
 */
package com.tencent.obd.view;

import android.support.v4.view.ViewPager;

class LocationPageChangeListener implements ViewPager.OnPageChangeListener {

	final OBDRealLocation location;

	LocationPageChangeListener(OBDRealLocation obdreallocation) {
		location = obdreallocation;
	}

	public void onPageScrollStateChanged(int i) {
	}

	public void onPageScrolled(int i, float f, int j) {
	}

	public void onPageSelected(int i) {
		location.indicatorLayout.getChildAt(i).setEnabled(true);
		// currentPage still holds the old page here, so it must be overwritten only after this
		// call.
		location.indicatorLayout.getChildAt(location.currentPage).setEnabled(
				false);
		location.currentPage = i;
	}
}
