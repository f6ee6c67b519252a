/*
 * Keeps the install guide's indicator dots and primary button in step with the selected page. The
 * scroll callbacks are left empty.
 */
package com.tencent.obd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class TirePressPageChangeListener implements ViewPager.OnPageChangeListener {

	final ObdTirePressInstall activity;
	
	TirePressPageChangeListener(ObdTirePressInstall activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The primary button shows only on the last page, for example position 3 when there are 4
		// images.
		if (position == activity.pageImages.length - 1) {
			activity.primaryButton.setVisibility(View.VISIBLE);
		} else {
			activity.primaryButton.setVisibility(View.GONE);
		}
		activity.indicatorLayout.getChildAt(position).setEnabled(true);
		activity.indicatorLayout.getChildAt(activity.currentPage).setEnabled(false);
		// currentPage is updated last, because the line above uses it as the previously selected
		// page.
		activity.currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}	
}
