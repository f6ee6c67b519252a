/*
 * Long-press handler that asks the activity to confirm deleting the pressed fast-entry and records
 * the long-press for tracking.
 */
package com.tencent.ixladex.account.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;

class CompanyHomeItemLongClickListener implements AdapterView.OnItemLongClickListener {

   final CompanyHomeSettingActivity activity;

   CompanyHomeItemLongClickListener(CompanyHomeSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index, long id) {
      // Sets the shared static entry type on the manager before the confirmation is shown.
      QRouteFastEntryManager.entryType = 5;
      QRouteFastEntryInfo info = activity.adapter.entries.get(index);
      activity.showDeleteConfirm(info);
      activity.trackLongPressEvent(1);
      // Returning true consumes the long-press, so no ordinary item click follows.
      return true;
   }

}
