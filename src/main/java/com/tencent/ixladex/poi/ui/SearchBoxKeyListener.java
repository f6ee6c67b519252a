/*
 * Lets the keyboard's search or enter key submit the search box. Only the key-up event counts, so
 * one press submits once. An empty box returns false and leaves the key to default handling. A
 * submit counts a statistic and then acts like a tap on the search button.
 */
package com.tencent.ixladex.poi.ui;

import android.view.KeyEvent;
import android.view.View;

import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.StringUtil;

class SearchBoxKeyListener implements View.OnKeyListener {
    final MapStatePoiSearch searchState;

    SearchBoxKeyListener(MapStatePoiSearch mapStatePoiSearch) {
        this.searchState = mapStatePoiSearch;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (StringUtil.isEmpty(this.searchState.searchInput.getText().toString())) {
                return false;
            }
            UserOpDataManager.accumulate("A_PS_S_KB");
            this.searchState.onClick(this.searchState.searchButton);
            return true;
        }
        return false;
    }
}
