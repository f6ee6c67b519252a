/*
 * Handles pull-to-refresh on the favorites list. Only a pull from the start reloads favorites, by
 * calling refreshFavorite(0). Any other current mode, such as a pull from the end, makes no
 * request here.
 */
package com.tencent.ixladex.radio.state;

import android.util.Log;
import android.widget.ListView;

import com.tencent.pulltorefresh.library.PullToRefreshBase;
import com.tencent.pulltorefresh.library.PullToRefreshBase.Mode;
import com.tencent.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/**
 * 刷新
 */
// 刷新监听
class RadioFavoriteRefreshListener implements OnRefreshListener<ListView> {

    final MapStateRadioFavorite favorite;

    RadioFavoriteRefreshListener(final MapStateRadioFavorite favorite) {
        this.favorite = favorite;
    }

    // 刷新时回调方法
    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        // getCurrentMode returns the direction of the pull in progress; this value, not the list's
        // configured mode, decides whether to refresh.
        final Mode currentMode = refreshView.getCurrentMode();
        Log.d("devtag", "list-onRefresh-currentMode:" + currentMode);
        if (Mode.PULL_FROM_START == currentMode) {
            this.favorite.presenter.refreshFavorite(0);
        }
    }

}
