/*
 * Handles a pick in the login popup list by dismissing the window first. If a listener is set, it
 * then receives the item at that position, cast to Integer.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;
import android.widget.AdapterView;

class LoginWindowItemClickListener implements AdapterView.OnItemClickListener {
  final ShowLoginWindow owner;
  
  LoginWindowItemClickListener(ShowLoginWindow loginWindow) {
    owner = loginWindow;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    owner.dismissPopupWindow();
    if(owner.listener != null) {
      owner.listener.onClick((Integer)owner.items.get(position));
    }
  }
}
