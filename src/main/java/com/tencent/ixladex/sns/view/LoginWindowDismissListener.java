/*
 * Closes the login popup window through its owner when the bound view is clicked, whichever view
 * that is.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

class LoginWindowDismissListener implements View.OnClickListener {
  final ShowLoginWindow owner;
  
  LoginWindowDismissListener(ShowLoginWindow loginWindow) {
    owner = loginWindow;
  }
  
  public void onClick(View v) {
    owner.dismissPopupWindow();
  }
}
