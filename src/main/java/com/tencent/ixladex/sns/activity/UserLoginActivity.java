/*
 * Thin activity that builds a UserLoginController, shows its view, and forwards resume, activity
 * results and the back key to it. getIntentToMe builds the launching intent and carries, under
 * ISFROM_LOGINOUT, whether the user arrives from a logged-out state.
 */
package com.tencent.ixladex.sns.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.ixladex.sns.controller.UserLoginController;

public class UserLoginActivity extends SnsBaseActivity {
	private UserLoginController controller;
	/**
	 * Key of the boolean extra written by getIntentToMe.
	 */
	public static String ISFROM_LOGINOUT = "isFromLoginOut";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		controller = new UserLoginController(this);
		setContentView(controller.getView());
	}

	@Override
	protected void onResume() {
		// The controller runs before super.onResume.
		controller.onResume();
		super.onResume();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super is not called, so results reach only the controller.
		controller.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 创建打开登录页面的Intent
	 * @param context
	 * @param isFromLoginOut 是否从退出登录状态进入
	 * @return
	 */
	public static Intent getIntentToMe(Context context, boolean isFromLoginOut) {
		Intent intent = new Intent(context, UserLoginActivity.class);
		// Stored as a boolean, so the reader should use a boolean getter under this key.
		intent.putExtra(ISFROM_LOGINOUT, isFromLoginOut);
		return intent;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here (returns true) and handled by the controller; every other key gets
		// the default handling.
		boolean bRet = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			controller.onBackKey();
			break;
		default:
			bRet = super.onKeyDown(keyCode, event);
			break;
		}
		return bRet;
	}
}
