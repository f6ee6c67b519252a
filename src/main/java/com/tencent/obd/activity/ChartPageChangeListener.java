/*
 * Reacts to page swipes in one tab's pager by retitling the screen from that tab's adapter and
 * refreshing the nav buttons for the tab. It then runs the pie animation 100 ms later through
 * DelayedPageUpdate.
 */
package com.tencent.obd.activity;

import android.os.Handler;
import android.support.v4.view.ViewPager;

class ChartPageChangeListener implements ViewPager.OnPageChangeListener {

    final ObdHistoryChartActivity activity;
    
    /**
     * Tab index, not page index; it picks the adapter.
     */
    int position;

    public ChartPageChangeListener(ObdHistoryChartActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
    public void onPageSelected(int positionInPager) {
    	activity.titleView.setText(
    			activity.adapters[position].formatTitle(positionInPager));
    	activity.updateNavButtons(position);
    	new Handler().postDelayed(new DelayedPageUpdate(this, positionInPager), 100);
    }

	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	@Override public void onPageScrollStateChanged(int state) {}

}
