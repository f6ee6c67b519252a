/*
 * Click handler for the first button that hands the tap to the activity's home selection.
 */
package com.tencent.ixladex.account.ui;

import android.view.View;

class CompanyHomeFirstButtonListener implements View.OnClickListener {

   final CompanyHomeSettingActivity activity;

   CompanyHomeFirstButtonListener(CompanyHomeSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.selectHome();
   }

}
