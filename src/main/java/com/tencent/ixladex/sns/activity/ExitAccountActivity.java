/*
 * Shows the logout confirmation as a full-screen window. Any touch that reaches the activity
 * closes it, and a logout runs only for an account logged in with QQ. The logout is carried out by
 * a UserLogoutCommand, which reports its result to ExitAccountLogoutCallback.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.R;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserLogoutCommand;

public class ExitAccountActivity extends SnsBaseActivity {
	private LinearLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_account_create_layout);
		// Stretches the window to fill the screen once the content is set.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.rootLayout = ((LinearLayout) findViewById(R.id.exit_layout));
		this.rootLayout.setOnClickListener(new ExitAccountClickListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity itself close it and are marked as handled.
		finish();
		return true;
	}

	/**
	 * Closes the screen without logging out.
	 */
	public void exitbutton1(View v) {
		finish();
	}

	/**
	 * Starts the logout; the screen is not closed here.
	 */
	public void exitbutton0(View v) {
		logout();
	}

	public void logout() {
		UserAccount account = UserAccountManager.getUserAccount();
		if ((account != null) && (account.isLoginedQQ())) {
			execLogoutCommand(account);
		}
	}

	public void execLogoutCommand(UserAccount account) {
		// The check is repeated so that a direct call with a null or logged-out account does
		// nothing.
		if ((account != null) && (account.isLoginedQQ())) {
			UserLogoutCommand cmd = new UserLogoutCommand(account);
			cmd.setCallBack(new ExitAccountLogoutCallback(this));
			cmd.execute();
		}
	}
}
