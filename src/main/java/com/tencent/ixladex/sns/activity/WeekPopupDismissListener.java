/*
 * Dismiss callback for a week page's popup that sets popupShowing to false, however the popup was
 * closed.
 */
package com.tencent.ixladex.sns.activity;

import android.widget.PopupWindow;

class WeekPopupDismissListener implements PopupWindow.OnDismissListener {

    final DrivingWeekPage page;

    WeekPopupDismissListener(DrivingWeekPage page) {
        this.page = page;
    }

    @Override
    public void onDismiss() {
        this.page.popupShowing = false;
    }
}
