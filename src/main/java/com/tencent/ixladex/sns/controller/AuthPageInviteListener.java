/*
 * Turns the result codes of verify-code and apply-code requests into a change of the screen shown
 * by AuthPageController. Both callbacks first dismiss the controller's progress dialog. They then
 * look up a result view by string key in the controller's viewMap and switch to it. Failure views
 * get their message before the switch, so the text is already set when the view appears.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.ixladex.sns.view.ApplyFailView;
import com.tencent.ixladex.sns.view.VerifyFailView;
import com.tencent.ixladex.sns.view.VerifySuccView;

class AuthPageInviteListener implements InviteManager.InviteListener {

    final AuthPageController controller;

    AuthPageInviteListener(AuthPageController instance) {
        this.controller = instance;
    }

    /**
     * Code 0 starts the success view's count and then shows it. Codes -1 through -5 pick a failure
     * message; for example, -3 shows the busy-network text. Any other nonzero code only dismisses
     * the dialog and leaves the current view in place.
     */
    public void OnVerifyCode(int aResultCode) {
        controller.dismissProgressDialog();
        if (aResultCode == 0) {
            ((VerifySuccView) controller.viewMap.get("VERIFY_SUCCESS_VIEW"))
                    .startCount();
            controller.switchTo("VERIFY_SUCCESS_VIEW");
        } else {
            VerifyFailView failView = ((VerifyFailView) controller.viewMap
                    .get("VERIFY_FAIL_TAG_VIEW"));
            switch (aResultCode) {
                case -2:
                case -1:
                    failView.setMsg("验证码或者手机号错误，请重试");
                    controller.switchTo("VERIFY_FAIL_TAG_VIEW");
                    break;
                case -4:
                    failView.setMsg("其他错误，请重试");
                    controller.switchTo("VERIFY_FAIL_TAG_VIEW");
                    break;
                case -5:
                    failView.setMsg("你已经验证过了，请重试");
                    controller.switchTo("VERIFY_FAIL_TAG_VIEW");
                    break;
                case -3:
                    failView.setMsg("网络忙，请重试");
                    controller.switchTo("VERIFY_FAIL_TAG_VIEW");
                    break;
            }

        }


    }

    /**
     * Codes -1, -2 and -3 all get the already-applied message, and -4 gets the busy-network
     * message. Any other nonzero code, or a missing fail view, leaves the current view unchanged.
     */
    public void OnApplyCode(int iRet) {
        controller.dismissProgressDialog();
        if (iRet == 0) {
            controller.switchTo("APPLY_SUCCESS_TAG_VIEW");
        } else {
            ApplyFailView failView = ((ApplyFailView) controller.viewMap
                    .get("APPLY_FAIL_TAG_VIEW"));
            if (failView != null) {
                switch (iRet) {
                    case -3:
                    case -2:
                    case -1:
                        failView.setMsg("你已申请过");
                        controller.switchTo("APPLY_FAIL_TAG_VIEW");
                        break;
                    case -4:
                        failView.setMsg("网络忙，请重试");
                        controller.switchTo("APPLY_FAIL_TAG_VIEW");
                        break;
                }
            }

        }
    }
}
