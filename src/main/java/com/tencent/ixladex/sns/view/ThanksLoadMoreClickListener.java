/*
 * Loads the next page of thanks through the owning view's controller when the load-more view is
 * clicked.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

class ThanksLoadMoreClickListener implements View.OnClickListener {
  final ThanksFromOthersView owner;
  
  ThanksLoadMoreClickListener(ThanksFromOthersView thanksFromOthersView) {
    owner = thanksFromOthersView;
  }
  
  public void onClick(View v) {
    owner.controller.loadMore();
  }
}
