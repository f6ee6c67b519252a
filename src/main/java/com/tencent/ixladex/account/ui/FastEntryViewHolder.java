/*
 * Holds the alias and address text views of one fast-entry row so recycled rows skip lookups.
 */
package com.tencent.ixladex.account.ui;

import android.widget.TextView;

class FastEntryViewHolder {

   final CompanyHomeSettingActivity activity;
   public TextView aliasView;
   public TextView addressView;

   FastEntryViewHolder(CompanyHomeSettingActivity activity) {
      this.activity = activity;
   }
}
