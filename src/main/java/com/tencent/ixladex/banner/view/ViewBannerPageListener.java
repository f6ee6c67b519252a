/*
 * Stops auto-scrolling whenever a page is selected and moves the slider dot to match. The auto
 * scroller re-posts itself after it changes pages, so only other page changes, such as a swipe,
 * end the cycle until the next update or re-attach.
 */
package com.tencent.ixladex.banner.view;

import android.support.v4.view.ViewPager;

class ViewBannerPageListener implements ViewPager.OnPageChangeListener {

    final ViewBanner banner;

    ViewBannerPageListener(ViewBanner viewbanner) {
        banner = viewbanner;
    }

    @Override
    public void onPageSelected(int position) {
        banner.stopAutoScroll();
        banner.slider.setSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
