/*
 * Text watcher for the login view whose three callbacks are all empty. Attaching it therefore adds
 * no behaviour to text edits.
 */
package com.tencent.ixladex.sns.view;

import android.text.Editable;
import android.text.TextWatcher;

class UserLoginEmptyTextWatcher implements TextWatcher {
  final UserLoginView owner;
  
  UserLoginEmptyTextWatcher(UserLoginView userLoginView) {
    owner = userLoginView;
  }
  
  public void afterTextChanged(Editable s) {
  }
  
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }
  
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
