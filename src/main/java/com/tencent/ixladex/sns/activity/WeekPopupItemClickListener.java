/*
 * Handles a tap on a row of the week popup. The row position selects the page at the same index in
 * the activity's view pager, and then the popup is dismissed.
 */
package com.tencent.ixladex.sns.activity;

import android.view.View;
import android.widget.AdapterView;

class WeekPopupItemClickListener implements AdapterView.OnItemClickListener {

    final DrivingWeekPage page;

    WeekPopupItemClickListener(DrivingWeekPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // set pager to jump to corresponding week's page
        this.page.activity.viewPager.setCurrentItem(position);
        this.page.weekPopup.dismiss();
    }
}
