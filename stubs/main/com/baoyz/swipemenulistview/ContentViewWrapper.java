// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview): a row's content view and
// whether it is the recycled view that was handed in.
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
