/*
 * Click listener for the popup's cancel button. It dismisses the page's popup, which in turn runs
 * WeekPopupDismissListener.
 */
package com.tencent.ixladex.sns.activity;

import android.view.View;

class WeekPopupDismissClickListener implements View.OnClickListener {

    final DrivingWeekPage page;

    WeekPopupDismissClickListener(DrivingWeekPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        this.page.weekPopup.dismiss();
    }
}
