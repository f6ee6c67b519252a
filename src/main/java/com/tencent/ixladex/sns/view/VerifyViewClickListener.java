/*
 * Routes clicks on the invite page. Verify submits a valid code, back returns to the auth page,
 * and tapping the field opens the keyboard.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

import com.tencent.ixladex.sns.model.InviteBean;
import com.tencent.ixladex.sns.util.ToastHelper;

class VerifyViewClickListener implements View.OnClickListener {
  final VerifyView owner;
  
  VerifyViewClickListener(VerifyView verifyView) {
    owner = verifyView;
  }
  
  public void onClick(View v) {
    if(v == owner.verifyButton) {
      if(owner.isInviteCodeValid()) {
        // A waiting dialog appears before the request, and the invite listener receives the
        // result. An invalid code only shows a toast.
        owner.pageController.showDialogWithMsg("正在验证，请稍后...");
        String verifyCode = owner.codeEdit.getText().toString().trim();
        InviteBean invite = new InviteBean();
        invite.setVerifyCode(verifyCode);
        owner.inviteManager.verifyCode(invite, owner.inviteListener);
      }else {
        ToastHelper.showCustomToast(owner.getContext(), "请先输入正确的邀请码");
      }
    }else if(v == owner.backButton) {
      owner.hideInput(owner.mapActivity);
      owner.codeEdit.setFocusable(false);
      owner.pageController.switchTo("AUTH_TAG_VIEW");
    }else if(v == owner.codeEdit) {
      owner.codeEdit.requestFocus();
      owner.showInput();
    }
  }
}
