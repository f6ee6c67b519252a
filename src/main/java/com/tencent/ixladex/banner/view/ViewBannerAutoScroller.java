package com.tencent.ixladex.banner.view;

class ViewBannerAutoScroller implements Runnable {

    final ViewBanner banner;

    ViewBannerAutoScroller(ViewBanner viewBanner) {
        banner = viewBanner;
    }

    @Override
    public void run() {

        // Advances one page and wraps by the adapter's page count, e.g. with 3 pages
        // item 2 goes to 0. The next step is always posted, so only stopAutoScroll ends the cycle.
        int cur_view_count = banner.viewPager.getCurrentItem();

        if(banner.viewPager.getAdapter() != null && banner.viewPager.getAdapter().getCount() > 0) {
            cur_view_count += 1;

            int end = cur_view_count % banner.viewPager.getAdapter().getCount();

            banner.viewPager.setCurrentItem(end);
        }

        // 每隔5s再启动一遍
        banner.handler.postDelayed(banner.scrollTask, 5000);
    }
}
