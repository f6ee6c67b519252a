/*
 * Settings screen whose row clicks mostly go to onClick; logout, the gesture and the oil number
 * popup each get their own helper listener, which calls back into this activity. onCreate must
 * open the preferences editor and find the views before any click or showRouteSettings can use
 * them. Logout stores the account's login in a field, and mergeUserData later reads that field to
 * start the radio favourite merge.
 */
package com.tencent.ixladex;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.ixladex.oilprices.view.MultipleOilNumPop;
import com.tencent.ixladex.radio.net.MergeRadioFavoriteCommend;
import com.tencent.ixladex.sns.activity.AboutActivity;
import com.tencent.ixladex.sns.activity.FeedbackActivity;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserLogoutCommand;
import com.tencent.obd.activity.CarSettingObdActivity;

import java.util.ArrayList;
import java.util.List;

import ixladex.user_login_t;

/**
 * 设置页：默认油号、避开收费、流量控制、电台和 OBD 设置、意见反馈、关于和退出登录。各开关的值放在
 * 这里的静态字段里，MapActivity 启动时从它的首选项读入、退出时写回；这一页改动时也立刻写进同一个
 * 首选项文件。
 */
public class SettingActivity extends MapBaseActivity implements View.OnClickListener {

	/** The two default oil numbers, e.g. 92 and 95; -1 in the second slot means only one. */
	public static int[] mDefaultOilNum = new int[] { 92, -1 };

	/**
	 * Switch values shared across the app; of these, this screen reads and changes only
	 * isChooseAvoidfee.
	 */
	public static boolean mIsKeepScreenOn = true;
	public static boolean isMapMode2D = true;
	public static boolean isShowEventMark = true;
	public static boolean isShowRoadPic = true;
	public static boolean isBroadcastEye = true;
	public static boolean isBroadcastTraffic = true;
	public static boolean iskeepNaviWhenScreenOff = true;
	public static boolean isShowRealtimeTraffic = true;
	public static boolean isOnlyWifiDownload = true;
	public static boolean isOnlyWifiPlay = true;
	public static boolean isChooseTimeGood = true;
	public static boolean isChooseAvoidfee = false;
	public static boolean isShowCamera = true;
	/** Filters out mock locations when true. */
	public static boolean sCheckLocation = false;

	/** Editor of the preferences file MapActivity reads the settings from. */
	SharedPreferences.Editor prefsEditor;

	Dialog shareDialog;

	/**
	 * Set in onCreate; showRouteSettings and onResume use them, so neither may run before
	 * onCreate.
	 */
	private TextView oilNumText;
	private CheckBox avoidFeeCheckBox;
	private View logoutLayout;
	/** The account's login, kept from logout so mergeUserData can hand its data on. */
	private user_login_t oldUserLogin;

	/**
	 * The base class's view hooks are left empty; onCreate sets up the whole layout itself.
	 */
	@Override
	protected void initNavView() {
	}

	@Override
	protected void initBodyView() {
	}

	@Override
	protected void setContent(Intent intent) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		superOnCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		// The file is named after MapActivity's simple class name, so the toggle written below
		// goes into the file MapActivity reads.
		prefsEditor = getSharedPreferences(MapActivity.class.getSimpleName(), MODE_PRIVATE).edit();

		findViewById(R.id.btn_back).setOnClickListener(this);
		oilNumText = (TextView) findViewById(R.id.oilnum_default_txt);
		avoidFeeCheckBox = (CheckBox) findViewById(R.id.checkAvoidfee);
		logoutLayout = findViewById(R.id.exit_layout);
		findViewById(R.id.oil_num_default).setOnClickListener(this);
		avoidFeeCheckBox.setOnClickListener(this);
		findViewById(R.id.flow_control).setOnClickListener(this);
		findViewById(R.id.radio_setting).setOnClickListener(this);
		findViewById(R.id.obd_setting).setOnClickListener(this);
		findViewById(R.id.feedbackLayout).setOnClickListener(this);
		findViewById(R.id.aboutLayout).setOnClickListener(this);
		findViewById(R.id.android_test).setOnClickListener(this);
		findViewById(R.id.login_out).setOnClickListener(new SettingLogoutClickListener(this));
		supportGestureDetector(true, null, new SettingGestureListener(this));
		// Fills the oil number text and the switch from the static fields once the views exist.
		showRouteSettings();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UserAccount account = UserAccountManager.getUserAccount();
		// Checked on each resume, so the row follows any login change made while another screen
		// was on top.
		logoutLayout.setVisibility(account != null && account.isLoginedQQ() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows the current settings: the default oil numbers and the avoid-fee switch.
	 */
	final void showRouteSettings() {
		// Builds the label from the two slots, e.g. {92, -1} gives "92#" and {92, 95} gives "92#
		// 95#".
		StringBuilder sb = new StringBuilder();
		for (int num : mDefaultOilNum) {
			// A -1 slot is skipped.
			if (num != -1) {
				// The space goes only between two entries, never in front of the first.
				if (sb.length() > 0) {
					sb.append(" ");
				}
				sb.append(num).append("#");
			}
		}
		oilNumText.setText(sb.toString());
		avoidFeeCheckBox.setChecked(isChooseAvoidfee);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackKey();
			break;
		case R.id.oil_num_default:
			showOilNumPop(v);
			break;
		case R.id.checkAvoidfee:
			// The field is flipped and saved, then showRouteSettings sets the box from it, so
			// field, preference and box stay in step.
			isChooseAvoidfee = !isChooseAvoidfee;
			prefsEditor.putBoolean("isChooseAvoidfee", isChooseAvoidfee);
			// commit writes to disk before returning, so the value is stored even if the screen
			// closes right after.
			prefsEditor.commit();
			showRouteSettings();
			break;
		case R.id.flow_control:
			OtherSettingActivity.startFlowControlActivity(this);
			break;
		case R.id.radio_setting:
			OtherSettingActivity.startRadioSettingActivity(this);
			break;
		case R.id.android_test:
			OtherSettingActivity.startAndroidTestActivity(this);
			break;
		case R.id.obd_setting:
			startActivity(new Intent(this, CarSettingObdActivity.class));
			break;
		case R.id.feedbackLayout:
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case R.id.aboutLayout:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

	private void showOilNumPop(View parent) {
		List<String> options = new ArrayList<String>();
		options.add(getString(R.string.setting_list_oilnum1));
		options.add(getString(R.string.setting_list_oilnum2));
		options.add(getString(R.string.setting_list_oilnum3));
		options.add(getString(R.string.setting_list_oilnum4));
		// Both slots are passed as text with "#" added, e.g. {92, -1} gives "92#" and "-1#".
		String[] defaults = new String[] { mDefaultOilNum[0] + "#", mDefaultOilNum[1] + "#" };
		new MultipleOilNumPop(this).show(parent, options, new SettingOilNumBackListener(this),
				new SettingOilNumShowListener(this), defaults);
	}

	/**
	 * Logs the QQ account out; SettingLogoutCallback finishes the work.
	 */
	final void logout() {
		UserAccount account = UserAccountManager.getUserAccount();
		// With no QQ login nothing happens, and oldUserLogin keeps whatever it held before.
		if (account != null && account.isLoginedQQ()) {
			// Taken before the command runs, while the account still gives its login.
			oldUserLogin = UserAccountManager.getUserLogin(account);
			UserLogoutCommand cmd = new UserLogoutCommand(account);
			cmd.setCallBack(new SettingLogoutCallback(this));
			cmd.execute();
		}
	}

	/**
	 * After logout, hands the logged-out account's radio favourites on to this device's data.
	 */
	final void mergeUserData() {
		// Without an earlier logout that reached this point, oldUserLogin is null and nothing is
		// merged.
		if (oldUserLogin != null) {
			MergeRadioFavoriteCommend command = new MergeRadioFavoriteCommend(oldUserLogin);
			command.setCallback(new SettingMergeAccountCallback(this));
			command.execute();
		}
	}
}
