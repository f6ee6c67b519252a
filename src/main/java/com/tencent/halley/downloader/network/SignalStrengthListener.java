/*
 * Converts each GSM signal report from ASU to dBm as asu*2-113 and stores ApnManager's 0..5 level;
 * ASU 10 gives -93 dBm, which is level 3.
 */
package com.tencent.halley.downloader.network;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public final class SignalStrengthListener extends PhoneStateListener {
    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // asu换算为dBm
        ApnManager.gsmSignalLevel = ApnManager.toSignalLevel(signalStrength.getGsmSignalStrength() * 2 - 113);
    }

}
