package com.tencent.ixladex.sns.view;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.sns.util.Log;

class AllMyReportsItemClickListener implements AdapterView.OnItemClickListener {
  final AllMyReportsView owner;
  
  AllMyReportsItemClickListener(AllMyReportsView paramAllMyReportsView) {
    owner = paramAllMyReportsView;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    Log.d("AllMyReportsView", "you click item position:" + paramInt);
    // Passes the row id, not the position, narrowed to int. The position is only logged.
    owner.controller.select(((int)paramLong));
  }
}
