package com.tencent.ixladex.sns.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class PopupWindowItemClickListener implements AdapterView.OnItemClickListener {
  final ShowPopupWindow owner;
  
  PopupWindowItemClickListener(ShowPopupWindow paramShowPopupWindow) {
    owner = paramShowPopupWindow;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    // The popup is dismissed before the callback runs.
    owner.dismissPopupWindow();
    if(owner.listener != null) {
      owner.listener.onClick((Integer)owner.items.get(paramInt));
    }
    // imageViews must line up with items by position. The clicked row's red dot is cleared only
    // when showRedDot is set.
    if(owner.showRedDot) {
    	RedDotManager redDotManager = new RedDotManager();
    	ImageView iv = (ImageView) owner.imageViews.get(paramInt);
    	redDotManager.removeRedDot(iv, "IS_V1_1_RED_DOT_LEADER");
    }
  }
}
