/*
 * Whenever the pull-to-refresh list reports its last item visible, asks the presenter for more
 * channels, passing the category's current id and index as they are at that moment.
 */
package com.tencent.ixladex.radio.state;

import com.tencent.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

/**
 * 加载更多
 */
// 底部加载更多
class RadioCategoryLoadMoreListener implements OnLastItemVisibleListener {

    final MapStateRadioCategory category;

    RadioCategoryLoadMoreListener(final MapStateRadioCategory category) {
        this.category = category;
    }

    @Override
    public void onLastItemVisible() {

        this.category.presenter.loadMore(this.category.currentCategoryId, this.category.currentIndex);

    }
}
