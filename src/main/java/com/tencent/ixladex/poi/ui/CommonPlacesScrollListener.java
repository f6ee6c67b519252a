/*
 * Shows or hides the search page's floating common-places bar as the list's common-places header
 * scrolls. The top-out callback makes the bar visible and the bottom-out callback hides it. Each
 * callback also writes a debug log line.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;
import com.tencent.ixladex.common.view.SuggestionListViewWithHeader;
import com.tencent.ixladex.util.IxlaDexLog;

class CommonPlacesScrollListener implements SuggestionListViewWithHeader.OnCommonPlacesScrollListener {
    final MapStatePoiSearch searchState;

    CommonPlacesScrollListener(MapStatePoiSearch mapStatePoiSearch) {
        this.searchState = mapStatePoiSearch;
    }

    @Override
    public void onCommonPlacesTopOutParent() {
        IxlaDexLog.d("OnCommonPlacesScrollListener", "onCommonPlacesTopOutParent ");
        this.searchState.commonPlacesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCommonPlacesBottomOutParent() {
        IxlaDexLog.d("OnCommonPlacesScrollListener", "onCommonPlacesBottomOutParent ");
        this.searchState.commonPlacesLayout.setVisibility(View.GONE);
    }
}
