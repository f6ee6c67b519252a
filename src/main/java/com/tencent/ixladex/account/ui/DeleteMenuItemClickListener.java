/*
 * Swipe-menu handler that deletes a custom place: it looks up the entry at the row position
 * through the activity's adapter, sets entryType to 5, removes the entry, refreshes the page and
 * long-press handlers, toasts and logs the delete.
 */
package com.tencent.ixladex.account.ui;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;
import com.tencent.ixladex.R;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.sns.util.ToastHelper;

class DeleteMenuItemClickListener implements OnMenuItemClickListener
{
    final CompanyHomeSettingActivity activity;

    DeleteMenuItemClickListener(CompanyHomeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // With no adapter or no rows there is nothing to delete, so the click is not consumed and
        // nothing is logged.
        if (activity.adapter == null || activity.adapter.getCount() <= 0) {
            return false;
        }
        QRouteFastEntryInfo data = (QRouteFastEntryInfo) activity.adapter
                .getItem(position);
        if (data != null) {
            QRouteFastEntryManager.entryType = 5;
            QRouteFastEntryManager.removeData(data);
            activity.refreshHeader();
            activity.updateLongClickListeners();
            ToastHelper.showCustomToast(activity, activity.getString(R.string.cs_fast_entry_delete_poi));
            activity.trackMenuDeleteEvent(0);
            return true;
        }
        // A null row is still logged, but the click returns false.
        activity.trackMenuDeleteEvent(0);
        return false;
    }
}
