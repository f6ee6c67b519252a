/*
 * Lets the user enter a six-character PIN for the OBD device, one character per EditText, and
 * reacts to the presenter's PIN-check and connection callbacks. onCreate finds the views and fills
 * them from QRcodeCameraActivity.storePin. It then focuses the first field, schedules the keyboard
 * task, and attaches a separate key listener and text watcher to each field, each built with a
 * reference to this activity. onStartProgress and onStopProgress show and dismiss a loading
 * dialog. onSuccess records first-connect settings and moves on to the main page. onError either
 * clears the fields for another try or returns to the Bluetooth setup screen.
 */
package com.tencent.obd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.core.connect.OBDAutoConnectService;
import com.tencent.obd.presenter.IConnectConstant;
import com.tencent.obd.presenter.OBDConnectionPresenter;
import com.tencent.obd.view.BaseActivity;
import com.tencent.obd.view.LoadingDialog;

import java.util.Timer;

public class ObdPinAcitivity extends BaseActivity {

	OBDConnectionPresenter connectionPresenter;

	private TextView titleText;

	EditText pinDigit1;
	EditText pinDigit2;
	EditText pinDigit3;
	EditText pinDigit4;
	EditText pinDigit5;
	EditText pinDigit6;

	/**
	 * Intent extras from the launching screen, captured in onCreate and passed on unchanged by
	 * toBack when it reopens ObdBlueToothConnectActivity.
	 */
	Bundle extras;

	/**
	 * Set by showLoading and read by dismissLoading; stays null until the first progress callback
	 * arrives.
	 */
	private Dialog loadingDialog;
	private TextView tipText;

	/**
	 * One listener instance serves the OK button, the back area and the helper area.
	 */
	private View.OnClickListener clickListener = new ObdPinClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		// fillStoredPin runs before bindTextWatchers, so filling in a stored PIN here does not
		// fire the text watchers.
		setContentView( R.layout.mapauto_navi_obd_input_pin_activity);
		titleText = (TextView) findViewById(R.id.mapauto_layout_title_text);
		titleText.setText( getString( R.string.mapauto_navi_obd_input_pin_title ));
		connectionPresenter = new OBDConnectionPresenter( this );
		findViewById( R.id.mapauto_navi_obd_create_pin_ok ).setOnClickListener(clickListener);
		findViewById( R.id.mapauto_layout_back_layout ).setOnClickListener(clickListener);
		findViewById( R.id.mapauto_layout_helper_layout ).setOnClickListener(clickListener);
		pinDigit1 = (EditText)findViewById( R.id.mapauto_navi_obd_pin_1 );
		pinDigit2 = (EditText)findViewById( R.id.mapauto_navi_obd_pin_2 );
		pinDigit3 = (EditText)findViewById( R.id.mapauto_navi_obd_pin_3 );
		pinDigit4 = (EditText)findViewById( R.id.mapauto_navi_obd_pin_4 );
		pinDigit5 = (EditText)findViewById( R.id.mapauto_navi_obd_pin_5 );
		pinDigit6 = (EditText)findViewById( R.id.mapauto_navi_obd_pin_6 );
		tipText = (TextView) findViewById(R.id.mapauto_navi_obd_pin_tip_text);

		// The prefill runs before focus is requested, so the cursor lands in the first field even
		// when all six fields already hold text.
		fillStoredPin();

		pinDigit1.setFocusable( true );
		pinDigit1.setFocusableInTouchMode( true );
		pinDigit1.requestFocus();
		scheduleKeyboardShow();
		// Must be read before any path that reaches toBack, since toBack copies these extras into
		// the next Intent.
		extras = getIntent().getExtras();

		setKeyListeners();

		// 绑定文本改变监听器
		bindTextWatchers();
	}

	/**
	 * Copies the static QRcodeCameraActivity.storePin into the six fields, one character each. A
	 * null or empty value leaves the fields as they are. A non-empty value must have at least six
	 * characters, or charAt throws StringIndexOutOfBoundsException, and characters after the sixth
	 * are ignored. Example: "482913" puts "4" in the first field and "3" in the sixth.
	 */
	private void fillStoredPin() {
		String pinWord = QRcodeCameraActivity.storePin;
		if (!TextUtils.isEmpty(pinWord)) {
			pinDigit1.setText(String.valueOf(pinWord.charAt(0)));
			pinDigit2.setText(String.valueOf(pinWord.charAt(1)));
			pinDigit3.setText(String.valueOf(pinWord.charAt(2)));
			pinDigit4.setText(String.valueOf(pinWord.charAt(3)));
			pinDigit5.setText(String.valueOf(pinWord.charAt(4)));
			pinDigit6.setText(String.valueOf(pinWord.charAt(5)));
		}
	}

	private void setKeyListeners() {
		pinDigit1.setOnKeyListener(new ObdPinKeyListener(this));
		pinDigit2.setOnKeyListener(new ObdPinSecondKeyListener(this));
		pinDigit3.setOnKeyListener(new ObdPinThirdKeyListener(this));
		pinDigit4.setOnKeyListener(new ObdPinFourthKeyListener(this));
		pinDigit5.setOnKeyListener(new ObdPinFifthKeyListener(this));
		pinDigit6.setOnKeyListener(new ObdPinSixthKeyListener(this));
	}

	private void bindTextWatchers() {
		pinDigit1.addTextChangedListener( new ObdPinFirstTextWatcher( this ) );
		pinDigit2.addTextChangedListener( new ObdPinSecondTextWatcher( this ));
		pinDigit3.addTextChangedListener( new ObdPinThirdTextWatcher( this ));
		pinDigit4.addTextChangedListener( new ObdPinFourthTextWatcher( this ));
		pinDigit5.addTextChangedListener( new ObdPinFifthTextWatcher( this ));
		pinDigit6.addTextChangedListener( new ObdPinSixthTextWatcher( this ));
	}

	private void scheduleKeyboardShow() {
		// java.util.Timer runs the task on its own background thread after 800 ms, not on the UI
		// thread.
		new Timer().schedule(new ObdPinShowKeyboardTask(this), 800);
	}

	/**
	 * Joins the six fields in order, without trimming. An empty field adds nothing, so fields
	 * "1","2","","4","5","6" give the five-character string "12456".
	 */
	final String getPinCode () {
		return pinDigit1.getText().toString() +
				pinDigit2.getText().toString() +
				pinDigit3.getText().toString() +
				pinDigit4.getText().toString() +
				pinDigit5.getText().toString() +
				pinDigit6.getText().toString();
	}

	/**
	 * Starts a fresh ObdBlueToothConnectActivity with the saved extras and finishes this screen.
	 * overridePendingTransition is called after finish so the left-push animation applies to this
	 * transition.
	 */
	public void toBack() {
		// 退回到设备配置页面
		Intent backIntent = new Intent(this, ObdBlueToothConnectActivity.class);
		backIntent.putExtras(extras);
		startActivity(backIntent);
		finish();
		overridePendingTransition(R.anim.obd_push_left_in, R.anim.obd_push_left_out);
	}

	@Override
	public void onBackPressed() {
		// 退回到设备配置页面
		toBack();
		super.onBackPressed();
	}

	final void openShowActivity() {
		startActivity( new Intent( this, ObdShowActivity.class ) );
		finish();
	}

	/**
	 * A field counts as empty when its trimmed text equals "", so a field holding only a space is
	 * empty. The method returns true only when all six fields hold a non-blank character.
	 */
	final boolean isPinComplete () {
		boolean isPin1Empty = pinDigit1.getText().toString().trim() == null || pinDigit1.getText().toString().trim().equals("");
		boolean isPin2Empty = pinDigit2.getText().toString().trim() == null || pinDigit2.getText().toString().trim().equals("");
		boolean isPin3Empty = pinDigit3.getText().toString().trim() == null || pinDigit3.getText().toString().trim().equals("");
		boolean isPin4Empty = pinDigit4.getText().toString().trim() == null || pinDigit4.getText().toString().trim().equals("");
		boolean isPin5Empty = pinDigit5.getText().toString().trim() == null || pinDigit5.getText().toString().trim().equals("");
		boolean isPin6Empty = pinDigit6.getText().toString().trim() == null || pinDigit6.getText().toString().trim().equals("");
		return isPin1Empty || isPin2Empty || isPin3Empty || isPin4Empty || isPin5Empty || isPin6Empty ? false : true;
	}

	/**
	 * Only CHECK_PIN_SUCCESS is handled. On the first successful check, the IS_FIRST_OBD_CONNECT
	 * flag guards one-time setup: it turns on auto-connect, commits both flags, starts the
	 * auto-connect service and shows a welcome toast whose string depends on
	 * UserAccountManager.isLoginedQQ. Every success, first or not, finishes this screen and opens
	 * ObdMainPageActivity.
	 */
	@Override
	public void onSuccess(int msgId) {
		if( IConnectConstant.CHECK_PIN_SUCCESS == msgId ){
			StatServiceUtil.trackEvent(StatisticsKey.FIRST_CONNECT_PIN_PASS);
			if(!GlobalConfigHelper.getBoolean("IS_FIRST_OBD_CONNECT", false)){
				GlobalConfigHelper.putBoolean("IS_FIRST_OBD_CONNECT", true);
				GlobalConfigHelper.putBoolean("IS_AUTO_CONNECT_ENABLE", true);
				// The two flags are committed before the auto-connect service is started.
				GlobalConfigHelper.commit();
				OBDAutoConnectService.startAutoBackConnect( getApplicationContext() );
				int resId = UserAccountManager.isLoginedQQ() ? R.string.mapauto_navi_obd_welcome_qq : R.string.mapauto_navi_obd_welcome_weixin;
				ToastHelper.showCustomToast(getApplicationContext(), getContext().getString( resId ), Toast.LENGTH_LONG);
			}
			finish();
			startActivity(new Intent( this, ObdMainPageActivity.class));
		}
	}

	@Override
	public void onError(int msgId) {
		if(  IConnectConstant.CHECK_PIN_FAILED == msgId ){
			handlePinError();
		} else {
			if(  IConnectConstant.CONNECT_FAILED == msgId ){
				ToastHelper.showCustomToast(this, getString(R.string.mapauto_navi_obd_device_password_file_not_exit_hint), Toast.LENGTH_SHORT);
				toBack();
				clearPinFields();
			}
			if( IConnectConstant.FW_UPDATE_FAILED == msgId ){
				ToastHelper.showCustomToast(this, getString(R.string.mapauto_navi_obd_connect_failed_button_retry), Toast.LENGTH_SHORT);
			}
			if( IConnectConstant.PROTOCOL_STATUS_FAILED == msgId ){
				StatServiceUtil.trackEvent(StatisticsKey.FIRST_CONNECT_FAILED_2);
				ToastHelper.showCustomToast(getApplicationContext(), getString( R.string.mapauto_navi_obd_connect_fail_unknow_reason), Toast.LENGTH_SHORT);
			}
			if( IConnectConstant.PROTOCOL_NOT_MATCH == msgId ){
				StatServiceUtil.trackEvent(StatisticsKey.FIRST_CONNECT_FAILED_3);
				ToastHelper.showCustomToast(getApplicationContext(), getString( R.string.mapauto_navi_obd_connect_fail_protocol_disconnect ), Toast.LENGTH_LONG);
			}
		}
	}

	@Override
	public void onStartProgress(int msgId) {
		if( IConnectConstant.CHECK_PIN_PROGRESS == msgId ){
			showLoading(R.string.mapauto_navi_obd_create_pin_progress_label);
		}
		if( IConnectConstant.FW_UPDATE_PROGRESS == msgId ){
			showLoading(R.string.mapauto_navi_obd_loading_device_password);
		}
	}

	@Override
	public void onStopProgress(int msgId) {
		if( IConnectConstant.CHECK_PIN_PROGRESS == msgId || IConnectConstant.FW_UPDATE_PROGRESS == msgId ){
			dismissLoading();
		}
	}

	final void handlePinError () {
		ToastHelper.showCustomToast(this, getString(R.string.mapauto_navi_obd_password_connect_error), Toast.LENGTH_SHORT);
		clearPinFields();
	}

	/**
	 * 清空PIN码字段
	 */
	private void clearPinFields() {
		pinDigit1.setText("");
		pinDigit2.setText("");
		pinDigit3.setText("");
		pinDigit4.setText("");
		pinDigit5.setText("");
		pinDigit6.setText("");
		// The watchers are bound by the time this runs, so each setText("") passes through them.
		// Focus then returns to the first field so that re-entry starts at the first digit.
		pinDigit1.requestFocus();
	}

	private void showLoading( int strId ){
		loadingDialog = LoadingDialog.show(this, strId);
	}

	private void dismissLoading() {
		// The null check covers a stop callback that arrives before any dialog was shown.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

}
