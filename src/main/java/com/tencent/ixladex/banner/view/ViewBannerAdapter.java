/*
 * Hands the banner's pages list to the ViewPager, adding and removing the same view instances
 * instead of creating new ones.
 */
package com.tencent.ixladex.banner.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ViewBannerAdapter extends PagerAdapter {

    final ViewBanner banner;

    ViewBannerAdapter(ViewBanner vvbb) {
        banner = vvbb;
    }

    @Override
    public int getCount() {
        return banner.pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and re-create all items, so
        // reordered or dropped pages take effect at once.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal matters because each page view is reused and can have only one parent when
        // instantiateItem adds it again.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View vv = banner.pages.get(position);
        container.addView(vv);
        return vv;
    }
}
