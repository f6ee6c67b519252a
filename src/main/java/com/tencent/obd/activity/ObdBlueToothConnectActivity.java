/*
 * First-connection step that shows the OBD device picture and lets the user start a Bluetooth
 * connection. onCreate sets up the title bar, scales the picture to the screen width and creates
 * an OBDConnectionPresenter. It also attaches one shared click listener to the connect, next-step,
 * back and connect-button views. The presenter's progress and result callbacks show or hide a
 * loading dialog, toast failures and, after a successful connection, open the PIN screen. The
 * extras of the launching intent are kept and forwarded to whichever activity opens next.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.obd.presenter.IConnectConstant;
import com.tencent.obd.presenter.OBDConnectionPresenter;
import com.tencent.obd.view.BaseActivity;
import com.tencent.obd.view.BluetoothDevicesListActivity;
import com.tencent.obd.view.LoadingDialog;

public class ObdBlueToothConnectActivity extends BaseActivity {

	private ImageView leftIcon;
	private ImageView rightIcon;
	private ImageView centerIcon;
	private TextView titleTV;
	private Button connectButton;
	
	OBDConnectionPresenter connectionPresenter;
	
	private Dialog loadingDialog;
	
	/**
	 * The shared listener is built with this activity while the fields are initialised.
	 */
	private View.OnClickListener clickListener = new ObdBluetoothClickListener(this);
	
	/**
	 * Read from the launching intent in onCreate and forwarded by the open methods, so this
	 * activity expects to be started with extras.
	 */
	private Bundle extras;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obd_activity_blue_tooth);
		StatServiceUtil.trackEvent(StatisticsKey.FIRST_CONNECT_3_STEP);
		
		// 初始化标题左右图标
		leftIcon = (ImageView)findViewById(R.id.title_small_icon_left);
        rightIcon = (ImageView)findViewById(R.id.title_small_icon_right);
        centerIcon = (ImageView)findViewById(R.id.title_icon_center);
        titleTV = (TextView)findViewById(R.id.title_text_center);
		centerIcon.setImageResource(R.drawable.ic_obd_blue_tooth);

        rightIcon.setImageResource(R.drawable.ic_obd_faq);
        leftIcon.setImageResource(R.drawable.ic_obd_faq);
		
		titleTV.setText(getString(R.string.obd_info));
		findViewById(R.id.titleBar).setVisibility(View.VISIBLE);
		View view = findViewById(R.id.ll_ta_obd_picture);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int width = getWindowManager().getDefaultDisplay().getWidth();
		params.width=width;
		// The height keeps the 608 by 552 proportion of the picture, and multiplying before
		// dividing keeps precision: a width of 1080 gives 1080*552/608 = 980 after integer
		// division, whereas dividing first would give 552.
		params.height=width*552/608;
		view.setLayoutParams(params);
		connectButton = (Button) findViewById(R.id.ta_obd_connecting);
		connectButton.setText(getString(R.string.connect));
		connectionPresenter = new OBDConnectionPresenter(this);
		
		findViewById(R.id.obd_btc_connect).setOnClickListener(clickListener);
		findViewById(R.id.nextstep_ll).setOnClickListener(clickListener);
		findViewById(R.id.title_icon_left).setOnClickListener(clickListener);
		connectButton.setOnClickListener(clickListener);
		
		extras = getIntent().getExtras();
	}
	
	private void showLoading(int operationId) {
		// The returned dialog is kept so that hideLoading can dismiss it later.
		loadingDialog = LoadingDialog.show(this, operationId);
	}
	
	private void hideLoading() {
		// Does nothing when no dialog has been shown or it is already gone.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	final void openShowActivity() {
		startActivity(new Intent(this, ObdShowActivity.class));
		this.finish();
	}
	
	final void openInstallActivity() {
		Intent intent = new Intent(this, ObdInstallActivity.class);
		// Writes isRefresh false into the same bundle that came with this activity before
		// forwarding it.
		extras.putBoolean("isRefresh", false);
		intent.putExtras(extras);
		startActivity(intent);
		this.finish();
		overridePendingTransition(R.anim.obd_entering, R.anim.obd_leaving);
	}
	
	private void openPinActivity() {
		Intent intent = new Intent(this, ObdPinAcitivity.class);
		intent.putExtras(extras);
		startActivity(intent);
		overridePendingTransition(R.anim.obd_blue_tooth_connect_open_pin_activity_enter, R.anim.obd_blue_tooth_connect_open_pin_activity_exit);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on to the presenter after the base handling.
		connectionPresenter.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onError(int id) {
		// The cached device name is cleared for every error id, including ids with no matching
		// case, which show no toast.
		BluetoothDevicesListActivity.setCacheDeviceName(null);
		switch (id) {
		case IConnectConstant.CONNECT_FAILED:
			StatServiceUtil.trackEvent(StatisticsKey.FIRST_CONNECT_FAILED_1);
			ToastHelper.showCustomToast(getApplicationContext(), 
					getApplicationContext().getString(R.string.no_bluetooth_adapter),
					Toast.LENGTH_SHORT);
			break;
		case IConnectConstant.PROTOCOL_STATUS_FAILED:
			StatServiceUtil.trackEvent(StatisticsKey.FIRST_CONNECT_FAILED_2);
			ToastHelper.showCustomToast(getApplicationContext(), 
					getApplicationContext().getString(R.string.already_bind_device),
					Toast.LENGTH_SHORT);
			break;
		case IConnectConstant.PROTOCOL_NOT_MATCH:
			StatServiceUtil.trackEvent(StatisticsKey.FIRST_CONNECT_FAILED_3);
			ToastHelper.showCustomToast(getApplicationContext(), 
					getApplicationContext().getString(R.string.oil_service_error),
					Toast.LENGTH_LONG);
			break;
			
		}
	}
	
	@Override
	public void onSuccess(int id) {
		switch (id) {
		case IConnectConstant.CONNECT_SUCCESS:
			StatServiceUtil.trackEvent(StatisticsKey.FIRST_CONNECT_BLUETOOTH_SUCCESS);
			// Opens the PIN screen with the saved extras and then closes this activity, so backing
			// out of the PIN screen does not return here.
			openPinActivity();
			this.finish();
			break;

		}
	}
	
	@Override
	public void onStartProgress(int operationId) {
		switch (operationId) {
		case IConnectConstant.CONNECT_PROGRESS:
			// Any dialog still showing is dismissed first; otherwise the field would be
			// overwritten and the earlier dialog could no longer be dismissed.
			hideLoading();
			showLoading(R.string.searching_and_connecting_obd);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onStopProgress(int operationId) {
		switch (operationId) {
		case IConnectConstant.CONNECT_PROGRESS:
			hideLoading();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// this.finish runs the overridden finish below, which sets the leave animation before the
		// activity closes.
		this.finish();
		super.onBackPressed();
	}
	
	@Override
	public void finish() {
		// Each call to finish applies the obd_entering and obd_leaving transition, including calls
		// from back, onSuccess, openShowActivity and openInstallActivity.
		overridePendingTransition(R.anim.obd_entering, R.anim.obd_leaving);
		super.finish();
	}
}
