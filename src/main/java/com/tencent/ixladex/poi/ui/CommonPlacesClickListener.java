/*
 * Handles a tap on the floating common-places bar. The list's common-places helper processes the
 * click, the bar is hidden, and the suggestion list jumps back to its first row.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;

class CommonPlacesClickListener implements View.OnClickListener {
    final MapStatePoiSearch searchState;

    CommonPlacesClickListener(MapStatePoiSearch mapStatePoiSearch) {
        this.searchState = mapStatePoiSearch;
    }

    @Override
    public void onClick(View v) {
        this.searchState.suggestionList.getCommonPlacesViewHelper().processHandlerOnClick();
        this.searchState.commonPlacesLayout.setVisibility(View.GONE);
        this.searchState.suggestionList.setSelection(0);
    }
}
