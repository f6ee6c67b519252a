/*
 * Raises the soft keyboard for the search input. It toggles the input method with the
 * hide-not-always flag, then forces the keyboard to show for the search field. The root view must
 * have a context that provides the input method service.
 */
package com.tencent.ixladex.poi.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class SearchBoxShowSoftInputTask implements Runnable {
    final MapStatePoiSearch searchState;

    SearchBoxShowSoftInputTask(MapStatePoiSearch mapStatePoiSearch) {
        this.searchState = mapStatePoiSearch;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) this.searchState.rootView.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.showSoftInput(this.searchState.searchInput, InputMethodManager.SHOW_FORCED);
    }
}
