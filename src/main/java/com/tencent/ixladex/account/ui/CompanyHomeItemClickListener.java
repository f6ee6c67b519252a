/*
 * Opens the clicked fast-entry for editing by looking it up in the adapter's list at the clicked
 * position.
 */
package com.tencent.ixladex.account.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;

class CompanyHomeItemClickListener implements AdapterView.OnItemClickListener {

   final CompanyHomeSettingActivity activity;

   CompanyHomeItemClickListener(CompanyHomeSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
      // The click index is used as a direct position in the adapter's entries, so this assumes the
      // list has no header rows offsetting positions.
      QRouteFastEntryInfo info = activity.adapter.entries.get(index);
      activity.editCustomEntry(info);
   }

}
