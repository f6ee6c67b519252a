/*
 * Click handler for the second button that hands the tap to the activity's company selection.
 */
package com.tencent.ixladex.account.ui;

import android.view.View;

class CompanyHomeSecondButtonListener implements View.OnClickListener {

   final CompanyHomeSettingActivity activity;

   CompanyHomeSecondButtonListener(CompanyHomeSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.selectCompany();
   }

}
