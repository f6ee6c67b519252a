// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview): an adapter whose rows a
// SwipeMenuListView puts beside their swipe menus.
package com.baoyz.swipemenulistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseSwipeListAdapter extends BaseAdapter {
    public abstract ContentViewWrapper getViewAndReusable(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewAndReusable(position, convertView, parent).getView();
    }
}
