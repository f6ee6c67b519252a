/*
 * Copies the sync checkbox state into the login view: checking it turns syncing on and unchecking
 * turns it off. Each change is logged.
 */
package com.tencent.ixladex.sns.view;

import android.widget.CompoundButton;

import com.tencent.ixladex.sns.util.Log;

class UserLoginSyncCheckListener implements CompoundButton.OnCheckedChangeListener {
  final UserLoginView owner;
  
  UserLoginSyncCheckListener(UserLoginView userLoginView) {
    owner = userLoginView;
  }
  
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    Log.d("UserLoginView", "call onCheckedChanged");
    if(isChecked) {
      owner.setSycTencentWeibo(true);
    }else {
      owner.setSycTencentWeibo(false);
    }
  }
}
