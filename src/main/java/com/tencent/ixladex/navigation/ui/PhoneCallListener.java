/*
 * Mutes the grade state's TTS during calls. Once registered through startListening, each
 * call-state change sets isTtsMuted: true while ringing or off hook, false when idle.
 * stopListening unregisters by listening for LISTEN_NONE. Both methods skip registration without
 * error when the telephony service is missing or throws.
 */
package com.tencent.ixladex.navigation.ui;

import android.app.Service;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.ixladex.MapApplication;

/**
 * 电话监听
 * 
 */
class PhoneCallListener extends PhoneStateListener{

    PhoneCallListener(MapStateGrade mapStateGrade) {
        this.grade = mapStateGrade;
    }

    final MapStateGrade grade;

    /**
     * 开始监听来电
     */
    public void startListening() {
        try {
            TelephonyManager tm = (TelephonyManager)MapApplication.getContext()
                    .getSystemService(Service.TELEPHONY_SERVICE);
            if (tm != null)
                tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception ex) {
        }
    }

    /**
     * 停止监听来电
     */
    public void stopListening() {
        try {
            TelephonyManager tm = (TelephonyManager)MapApplication.getContext()
                    .getSystemService(Service.TELEPHONY_SERVICE);
            if (tm != null)
                tm.listen(this, PhoneStateListener.LISTEN_NONE);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // 在来电、通话时，静默TTS
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                grade.isTtsMuted = false;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                grade.isTtsMuted = true;
                break;
            // Any other state value leaves isTtsMuted as it was.
            default:
                break;
        }
    }
}
