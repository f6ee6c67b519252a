// Stand-in for the SwipeMenuListView library's ContentViewWrapper (com.baoyz.swipemenulistview): a row
// view of a BaseSwipeListAdapter and whether it was a reused one.
package com.baoyz.swipemenulistview;

import android.view.View;

public class ContentViewWrapper {

    private final View view;
    private final boolean reusable;

    public ContentViewWrapper(View view, boolean reusable) {
        this.view = view;
        this.reusable = reusable;
    }

    public View getView() {
        return view;
    }
}
