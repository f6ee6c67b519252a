/*
 * Keeps the navigation helper's hasPhone flag in step with the call state once startListening
 * registers this listener with the TelephonyManager; stopListening unregisters it. Ringing and
 * off-hook set the flag, idle clears it, and other states leave it unchanged.
 */
package com.tencent.ixladex.navigation.ui;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.ixladex.MapApplication;

import java.lang.ref.WeakReference;

class PhoneCallListener2 extends PhoneStateListener {
    /**
     * Held weakly so the registered listener does not keep the helper reachable; once the helper
     * is collected, call state changes are ignored.
     */
    private WeakReference<NavigationHelper> helperRef;

    public PhoneCallListener2(NavigationHelper helper) {
        this.helperRef = new WeakReference<NavigationHelper>(helper);
    }

    public void startListening() {
        // Any exception while registering is swallowed, so a failure leaves the listener
        // unregistered and hasPhone unchanged.
        try {
            TelephonyManager tm = (TelephonyManager) MapApplication.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null)
                tm.listen(this, LISTEN_CALL_STATE);
        } catch (Exception e) {}
    }

    public void stopListening() {
        try {
            TelephonyManager tm = (TelephonyManager) MapApplication.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null)
                tm.listen(this, LISTEN_NONE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);

        NavigationHelper helper = this.helperRef.get();
        if (helper != null) {
            switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:// 空闲状态,无电话，无来电
                helper.hasPhone = false;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:// 来电响铃
                helper.hasPhone = true;
                break;
            default:
                break;
            }
        }
    }
}
