// Stand-in for the pull-to-refresh library (com.tencent.pulltorefresh): a pull-to-refresh ListView,
// headed by the row its loading view sits in.
package com.tencent.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        // the pull's loading row heads the list: list positions count it, so rows start at 1
        listView.addHeaderView(new android.widget.FrameLayout(context), null, false);
        return listView;
    }
}
