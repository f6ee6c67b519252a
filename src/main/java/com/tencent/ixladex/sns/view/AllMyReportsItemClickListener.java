/*
 * Forwards a tap on a row of the all-my-reports list to the owning view's controller as a
 * selection.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.sns.util.Log;

class AllMyReportsItemClickListener implements AdapterView.OnItemClickListener {
  final AllMyReportsView owner;
  
  AllMyReportsItemClickListener(AllMyReportsView allMyReportsView) {
    owner = allMyReportsView;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Log.d("AllMyReportsView", "you click item position:" + position);
    // Selection uses the adapter row id narrowed to int, not the position, which is only logged.
    owner.controller.select(((int)id));
  }
}
