package com.tencent.ixladex.sns.view;

import android.view.View;

import com.tencent.ixladex.R;

class VerifyFailClickListener implements View.OnClickListener {
  final VerifyFailView owner;
  
  VerifyFailClickListener(VerifyFailView paramVerifyFailView) {
    owner = paramVerifyFailView;
  }
  
  public void onClick(View paramView) {
    // Confirm and back both return to VERIFY_TAG_VIEW. Any other view id does nothing.
    switch (paramView.getId()){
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
