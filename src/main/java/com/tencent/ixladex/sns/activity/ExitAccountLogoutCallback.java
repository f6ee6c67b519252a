/*
 * Receives the result of the logout command for the exit-account screen. On FAIL it shows a short
 * toast and leaves the screen open. Any other result clears the account's logined-QQ flag, saves
 * the account and closes the activity.
 */
package com.tencent.ixladex.sns.activity;

import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserLogoutCommand.CommandCallBack;
import com.tencent.ixladex.sns.model.useraccount.UserLogoutCommand.ReturnCase;
import com.tencent.ixladex.sns.util.ToastHelper;

class ExitAccountLogoutCallback implements CommandCallBack{

	final ExitAccountActivity activity;
	
	ExitAccountLogoutCallback(ExitAccountActivity activity) {
		this.activity = activity;
	}

    @Override
    public void afterCommand(ReturnCase result, UserAccount userAccount) {
        if (result == ReturnCase.FAIL) {
            ToastHelper.showCustomToast(MapApplication.getContext(), "用户退出失败", Toast.LENGTH_SHORT);
        } else {
            // 退出时清除数据
            userAccount.setLoginedQQ(false);
            // The account is saved before finish, so the cleared flag is stored before the screen
            // closes; userAccount must be non-null on this path.
            UserAccountManager.saveUserAccount(userAccount);
            activity.finish();
        }
    }
}
