/*
 * On each connectivity broadcast registered by ApnManager.init, rereads the network state through
 * updateApn and then logs it.
 */
package com.tencent.halley.downloader.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络切换广播接收器。
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        ApnManager.updateApn();
        ApnManager.logApnInfo();
    }
}
