/*
 * Handles a pick in the popup list. It dismisses the window and passes the item at that position
 * to the optional listener. When red dots are on, it clears the dot on that row's image.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class PopupWindowItemClickListener implements AdapterView.OnItemClickListener {
  final ShowPopupWindow owner;
  
  PopupWindowItemClickListener(ShowPopupWindow popupWindow) {
    owner = popupWindow;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    owner.dismissPopupWindow();
    if(owner.listener != null) {
      owner.listener.onClick(owner.items.get(position));
    }
    if(owner.showRedDot) {
    	RedDotManager redDotManager = new RedDotManager();
    	// Uses the same position as items, so imageViews must hold one image per row in the same
    	// order.
    	ImageView iv = owner.imageViews.get(position);
    	redDotManager.removeRedDot(iv, "IS_V1_1_RED_DOT_LEADER");
    }
  }
}
