package com.tencent.ixladex.sns.activity;

import android.view.KeyEvent;

import com.tencent.obd.view.BaseActivity;

/**
 * Base of the account and community screens: the back key goes to onBackKey, which subclasses
 * override; by default it closes the screen.
 */
public class SnsBaseActivity extends BaseActivity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onBackKey() {
		finish();
	}
}
