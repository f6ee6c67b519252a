/*
 * Tracks touches on the search box. On touch down it clears the voice flag, sets the typed-input
 * flag, and logs a statistic when the back button is gone. On touch up an empty box opens panel 2,
 * while a box with text is made focusable, focused and given delayed focus. Every path returns the
 * view's own touch result, so normal text editing keeps working.
 */
package com.tencent.ixladex.poi.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

class SearchBoxTouchListener implements View.OnTouchListener {
    final MapStatePoiSearch searchState;

    SearchBoxTouchListener(MapStatePoiSearch mapStatePoiSearch) {
        this.searchState = mapStatePoiSearch;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (TextUtils.isEmpty(this.searchState.searchInput.getText().toString())) {
                this.searchState.showPanel(2);
                return v.onTouchEvent(event);
            }
            this.searchState.searchInput.setFocusable(true);
            this.searchState.searchInput.setFocusableInTouchMode(true);
            this.searchState.searchInput.requestFocus();
            this.searchState.focusInputDelayed();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.searchState.setVoice(false);
            this.searchState.setHowInput(true);
            if (this.searchState.backButton.getVisibility() == View.GONE) {
                StatServiceUtil.trackEvent(this.searchState.mMapActivity, "9", "搜索页搜索框", "统计搜索框页面的点击");
            }
        }
        return v.onTouchEvent(event);
    }
}
