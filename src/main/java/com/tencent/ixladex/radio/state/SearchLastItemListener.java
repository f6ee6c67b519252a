/*
 * Loads the next page of search results when the last list item becomes visible, but only once the
 * result adapter exists and already holds at least one item. This keeps an empty list from asking
 * for more pages.
 */
package com.tencent.ixladex.radio.state;

import com.tencent.pulltorefresh.library.PullToRefreshBase;

class SearchLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final MapStateRadioSearch searchState;

    SearchLastItemListener(final MapStateRadioSearch s) {
        this.searchState = s;
    }

    @Override
    public void onLastItemVisible() {
        if (searchState.resultAdapter != null
                && searchState.resultAdapter.getCount() > 0) {
            searchState.presenter.searchNextPage();
        }
    }

}
