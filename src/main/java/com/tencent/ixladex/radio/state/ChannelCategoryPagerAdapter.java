/*
 * ViewPager adapter over a fixed list of pre-built page views. Instantiating a page adds its view
 * to the pager and returns that view as the page key, and destroying the page removes it again. No
 * state is saved or restored.
 */
package com.tencent.ixladex.radio.state;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ChannelCategoryPagerAdapter extends PagerAdapter {

    public List<View> viewLists;

    public ChannelCategoryPagerAdapter(List<View> lists) {
        viewLists = lists;
    }


    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(viewLists.get(position));
    }

    @Override
    public void finishUpdate(View container) {

    }


    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(viewLists.get(position), 0);
        // Returning the view itself as the page object is what lets isViewFromObject's identity
        // check match.
        return viewLists.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }


}
