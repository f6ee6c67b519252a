/*
 * Writes the switch's checked state into the UserAccountManager sync setting only when
 * UserAccountManager.isLoginedQQ() is true. Otherwise the toggle changes just the button, and the
 * stored setting stays as it was.
 */
package com.tencent.ixladex.sns.view;

import android.widget.CompoundButton;

import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;

class MyAccountSyncToWeiboListener implements CompoundButton.OnCheckedChangeListener {
	final MyAccountMainView myAccountMainView;

	MyAccountSyncToWeiboListener(MyAccountMainView myAccountMainView) {
		this.myAccountMainView = myAccountMainView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.d("MyAccountMainView", "call onCheckedChanged");
		if (UserAccountManager.isLoginedQQ()) {
			if (isChecked) {
				UserAccountManager.setSyncToWeibo(true);
			} else {
				UserAccountManager.setSyncToWeibo(false);
			}
		}
	}
}
