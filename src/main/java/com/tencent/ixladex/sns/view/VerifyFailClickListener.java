/*
 * Sends both the confirm button and the back button of the failure page to the verify page through
 * the page controller. Clicks on any other view are ignored.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

import com.tencent.ixladex.R;

class VerifyFailClickListener implements View.OnClickListener {
  final VerifyFailView owner;
  
  VerifyFailClickListener(VerifyFailView verifyFailView) {
    owner = verifyFailView;
  }
  
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.invite_code_confirm_btn:
        owner.pageController.switchTo("VERIFY_TAG_VIEW");
        break;
      case R.id.back:
        owner.pageController.switchTo("VERIFY_TAG_VIEW");
        break;
      default:
        break;
    }
  }
}
