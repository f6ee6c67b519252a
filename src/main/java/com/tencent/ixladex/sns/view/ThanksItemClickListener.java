package com.tencent.ixladex.sns.view;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.sns.util.Log;

class ThanksItemClickListener implements AdapterView.OnItemClickListener {
  final ThanksFromOthersView owner;
  
  ThanksItemClickListener(ThanksFromOthersView paramThanksFromOthersView) {
    owner = paramThanksFromOthersView;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    Log.d(ThanksFromOthersView.TAG, "you click item position:" + paramInt);
    // Passes the row id, not the position, narrowed to int. The position is only logged.
    owner.controller.select(((int)paramLong));
  }
}
