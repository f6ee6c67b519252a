package com.tencent.ixladex.sns.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every callback is empty, so text edits change nothing in the owner.
 */
class UserLoginEmptyTextWatcher implements TextWatcher {
  final UserLoginView owner;
  
  UserLoginEmptyTextWatcher(UserLoginView paramUserLoginView) {
    owner = paramUserLoginView;
  }
  
  public void afterTextChanged(Editable paramEditable) {
  }
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
  }
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
  }
}
