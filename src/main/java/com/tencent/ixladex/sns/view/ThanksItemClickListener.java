/*
 * Forwards a tap on a row of the thanks list to the owning view's controller as a selection.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.sns.util.Log;

class ThanksItemClickListener implements AdapterView.OnItemClickListener {
  final ThanksFromOthersView owner;
  
  ThanksItemClickListener(ThanksFromOthersView thanksFromOthersView) {
    owner = thanksFromOthersView;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Log.d(ThanksFromOthersView.TAG, "you click item position:" + position);
    // Selection uses the adapter row id narrowed to int, not the position, which is only logged.
    owner.controller.select(((int)id));
  }
}
