/*
 * Pager adapter whose pages are the prebuilt views in the location's imageViews list. Each page is
 * added to or removed from the container unchanged, and the view itself is returned as the page
 * key, which isViewFromObject checks by identity.
 */
package com.tencent.obd.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class LocationPagerAdapter extends PagerAdapter {

    final OBDRealLocation location;

    LocationPagerAdapter(OBDRealLocation obdreallocation) {
        location = obdreallocation;
    }

    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View)location.imageViews.get(i));
    }

    public int getCount() {
        return location.imageViews.size();
    }

    public Object instantiateItem(ViewGroup viewgroup, int i) {
        viewgroup.addView((View)location.imageViews.get(i), 0);
        return location.imageViews.get(i);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
