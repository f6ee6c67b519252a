/*
 * Keeps the activity in step with its ViewPager. The play/pause button is hidden while a page is
 * being dragged or is settling. Selecting a page to the right or left of the last recorded index
 * plays the next or previous item.
 */
package com.tencent.ixladex.radio.state;

import android.support.v4.view.ViewPager;
import android.view.View;

class ActivityPageChangeListener implements ViewPager.OnPageChangeListener {

    final RadioBroadcastingActivity activity;

    ActivityPageChangeListener(final RadioBroadcastingActivity act) {
        this.activity = act;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (activity.playPauseButton != null) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                activity.playPauseButton
                        .setVisibility(View.VISIBLE);
            } else {
                activity.playPauseButton
                        .setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // While pagePosition is -1, a selection only records the index. For example, a move from
        // page 2 to 3 calls playNext, and a move from 3 to 2 calls playPrevious.
        if (activity.pagePosition != -1 && activity.pagePosition < i) {
            activity.playNext();
        } else if (activity.pagePosition != -1 && activity.pagePosition > i) {
            activity.playPrevious();
        }
        activity.pagePosition = i;
    }

}
