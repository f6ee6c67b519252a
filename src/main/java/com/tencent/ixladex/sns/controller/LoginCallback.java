/*
 * Finishes a login attempt. On success it saves the new account, records the login time and tells
 * the controller to refresh. On any other return case it shows a dialog with a single retry
 * button.
 */
package com.tencent.ixladex.sns.controller;

import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserLoginCommand.ReturnCase;
import com.tencent.ixladex.sns.model.useraccount.UserLoginCommand.UserLoginCommandCallBack;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.obd.util.ReportUtil;

/**
 * 登陆回调
 *
 */
class LoginCallback implements UserLoginCommandCallBack {
	/**
	 * controller
	 */
	final MyAccountMainController controller;
	/**
	 * 登陆回调
	 * @param controller
	 */
	LoginCallback(MyAccountMainController controller) {
		this.controller = controller;
	}

	@Override
	public void afterUserLoginCommand(ReturnCase returnCase, UserAccount userAccount) {
		if(returnCase==ReturnCase.SUCCESS){	
			userAccount.setSyncToWeibo(false);		//不同步到微博
			// This runs before saveUserAccount below, so it uses whatever UserAccountManager
			// returns before the new account is stored.
			controller.userLogin = UserAccountManager.getUserLogin(UserAccountManager.getUserAccount());
			UserAccountManager.saveUserAccount(userAccount);	
			Log.d( MyAccountMainController.logTag, "afterUserLoginCommand:" + userAccount.toString());
			ReportUtil.setLastLoginTime();		//记录当前用户登录时间
			// The account is stored and the login time recorded before the controller's
			// onLoginSuccess and onResume run, in that order.
			controller.onLoginSuccess();
			controller.onResume();
		}else{
			ConfirmDialog confirmDialog = new ConfirmDialog(controller.context);
			confirmDialog.setMsg( "登录失败,请重试");
			// Hiding the positive button and the divider leaves only the negative button, which is
			// relabelled as the action.
			confirmDialog.getPositiveButton().setVisibility(View.GONE);
			confirmDialog.findViewById(R.id.line_horizontal).setVisibility(View.GONE);
			confirmDialog.getNegativeButton().setText(R.string.login_wwj_server_fail_action);
			confirmDialog.show();
		}
	}

	/**
	 * Nothing is done here for a login reported from another place.
	 */
	@Override
	public void onLoginedAtAnotherPlace(int platformID) {
	}
}
