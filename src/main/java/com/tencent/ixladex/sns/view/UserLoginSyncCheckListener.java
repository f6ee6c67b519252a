package com.tencent.ixladex.sns.view;

import android.widget.CompoundButton;

import com.tencent.ixladex.sns.util.Log;

class UserLoginSyncCheckListener implements CompoundButton.OnCheckedChangeListener {
  final UserLoginView owner;
  
  UserLoginSyncCheckListener(UserLoginView paramUserLoginView) {
    owner = paramUserLoginView;
  }
  
  /**
   * Copies the checkbox state into the owner's sync flag on every change, both on and off.
   */
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
    Log.d("UserLoginView", "call onCheckedChanged");
    if(paramBoolean) {
      owner.setSycTencentWeibo(true);
    }else {
      owner.setSycTencentWeibo(false);
    }
  }
}
