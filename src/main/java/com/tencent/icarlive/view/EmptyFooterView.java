package com.tencent.icarlive.view;

import android.content.Context;

import com.tencent.pulltorefresh.library.internal.LoadingLayout;

/**
 * Footer of the pull-to-refresh lists that shows nothing: those lists show their own loading row
 * when the last item comes into view, so the pull states leave this one empty.
 */
public class EmptyFooterView extends LoadingLayout {

    public EmptyFooterView(Context context) {
        super(context);
    }

    @Override
    public void pullToRefresh() {
    }

    @Override
    public void refreshing() {
    }

    @Override
    public void releaseToRefresh() {
    }

    @Override
    public void reset() {
    }
}
