/*
 * Repeats the keyboard request for the search field. It toggles the input method with the
 * hide-not-always flag, then forces the keyboard to show. The work matches
 * SearchBoxShowSoftInputTask step for step.
 */
package com.tencent.ixladex.poi.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class SearchBoxSoftInputRetryTask implements Runnable {
    final MapStatePoiSearch searchState;

    SearchBoxSoftInputRetryTask(MapStatePoiSearch mapStatePoiSearch) {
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
