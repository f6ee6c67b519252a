/*
 * Handles clicks on the apply page, telling views apart by identity against ApplyView fields:
 * submit requests a code for the entered phone, back returns to the auth page, and the phone field
 * brings up the keyboard.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;

import com.tencent.ixladex.sns.controller.AuthPageController;
import com.tencent.ixladex.sns.model.InviteBean;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.SystemUtil;

/**
 * 申请资格界面Button的OnclickListener
 *
 */
class ApplyViewClickListener implements View.OnClickListener {
	final ApplyView applyView;

	ApplyViewClickListener(ApplyView applyView) {
		this.applyView = applyView;
	}

	@Override
	public void onClick(View view) {
		if (view == applyView.submitButton) {
			// For an invalid number only a toast shows, with no waiting dialog and no request.
			if (applyView.isPhoneValid()) {
				applyView.pageController.showDialogWithMsg("正在申请，请稍等");
				InviteBean inviteBean = new InviteBean();
				// The bean carries the phone text without surrounding spaces, plus the device id.
				inviteBean.setPhoneNum(applyView.phoneEdit.getText().toString().trim());
				inviteBean.setIMEINum(SystemUtil.getDeviceId());
				applyView.inviteManager.applyCode(inviteBean, applyView.inviteListener);
			} else {
				ToastHelper.showCustomToast(applyView.getContext(), "请先输入正确手机号码");
			}
		} else if (view == applyView.backButton) {
			applyView.hideInput(applyView.mapActivity);
			// Turning focusability off keeps the field from taking focus; ApplyViewFocusRunnable
			// turns it back on before requesting focus.
			applyView.phoneEdit.setFocusable(false);
			AuthPageController pageController = applyView.pageController;
			pageController.switchTo("AUTH_TAG_VIEW");
		} else if (view == applyView.phoneEdit) {
			applyView.phoneEdit.requestFocus();
			LogUtil.logDebug("mPhoneNum--onClick");
			applyView.showInput();
		}
	}
}
