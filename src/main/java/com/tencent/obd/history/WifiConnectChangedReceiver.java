package com.tencent.obd.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.obd.util.ConnectivityState;

/**
 * Keeps ConnectivityState's Wi-Fi flag, and once Wi-Fi connects uploads the drives not yet on the
 * server, as signing in on Wi-Fi does.
 */
public class WifiConnectChangedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
		boolean connected = info != null && info.isConnected();
		ConnectivityState.setWifiEnable(connected);
		if (connected && UserAccountManager.isLoginedQQ()) {
			context.startService(new Intent(context, UploadOBDHistoryService.class));
		}
	}
}
