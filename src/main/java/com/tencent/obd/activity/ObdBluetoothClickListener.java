/*
 * Handles clicks on the OBD Bluetooth connect screen by view id. The left title icon closes the
 * screen. The connect button records a statistics event and then either warns that this phone
 * model lacks Bluetooth or starts a connection through the presenter. The right button opens the
 * install activity.
 */
package com.tencent.obd.activity;

import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;

class ObdBluetoothClickListener implements View.OnClickListener {

	final ObdBlueToothConnectActivity activity;
	
	ObdBluetoothClickListener(ObdBlueToothConnectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_icon_left:
			activity.finish();
			break;
		case R.id.obd_btc_connect:
			StatServiceUtil.trackEvent(StatisticsKey.FIRST_CONNECT_BUTTON_CLICK);
			// Devices flagged as lacking Bluetooth get a short toast and no connection attempt.
			if (MobileIssueSettings.isNotSupportBluetooth) {
				ToastHelper.showCustomToast(
						activity.getApplicationContext(), "此机型不支持蓝牙",
						Toast.LENGTH_SHORT);
			} else {
				activity.connectionPresenter.connect();
			}

			break;
		case R.id.right_button:
			activity.openInstallActivity();
			break;
		}

	}
}
