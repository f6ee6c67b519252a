/*
 * Handles taps on the keyboard button by opening the soft keyboard through the owning bar's
 * showMethod(), then logging a statistics event.
 */
package com.tencent.ixladex.poi.view;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ViewSearchTitleClickListener implements View.OnClickListener {
    final ViewSearchTitle sbView;
    
    ViewSearchTitleClickListener (ViewSearchTitle sb) {
        sbView = sb;
    }
    @Override
    public void onClick(View v) {
        sbView.showMethod();
        StatServiceUtil.trackEvent(StatisticsKey.POI_SEARCH_SOFT_KEYBOARD);
    }
}
