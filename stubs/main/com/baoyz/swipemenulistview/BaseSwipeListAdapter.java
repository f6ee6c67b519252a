// Stand-in for the SwipeMenuListView library's BaseSwipeListAdapter (com.baoyz.swipemenulistview): a
// list adapter whose rows come from getViewAndReusable, wrapped with whether the row view was reused.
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
