/*
 * Loads the next page of favorites when the last row of the favorites list becomes visible,
 * logging each such event under the devtag tag.
 */
package com.tencent.ixladex.radio.state;

import android.util.Log;

import com.tencent.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

/**
 * 加载更多
 */
// 底部加载更多
class RadioFavoriteLoadMoreListener implements OnLastItemVisibleListener {

    final MapStateRadioFavorite favorite;

    RadioFavoriteLoadMoreListener(final MapStateRadioFavorite favorite) {
        this.favorite = favorite;
    }

    @Override
    public void onLastItemVisible() {

        Log.d("devtag", "list-onLastItemVisible");
        // Skipped when the adapter is null or empty, so reaching the bottom of an empty or unbuilt
        // list makes no request.
        if (this.favorite.adapter != null && this.favorite.adapter.getCount() > 0) {
            this.favorite.presenter.loadMoreFavorite();
        }

    }
}
