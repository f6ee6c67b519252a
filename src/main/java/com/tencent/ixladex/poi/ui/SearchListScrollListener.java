/*
 * Hides the input method each time the list's scroll state changes while fromBackState is set;
 * per-frame scroll callbacks are ignored.
 */
package com.tencent.ixladex.poi.ui;

import android.widget.AbsListView;

class SearchListScrollListener implements AbsListView.OnScrollListener {
    final MapStatePoiSearch searchState;

    SearchListScrollListener(MapStatePoiSearch mapStatePoiSearch) {
        this.searchState = mapStatePoiSearch;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The flag is set by SuggestionSelectListener.onChangeHeight when a home entry exists, and
        // cleared when none does.
        if (this.searchState.fromBackState) {
            this.searchState.hideInputMethod();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
