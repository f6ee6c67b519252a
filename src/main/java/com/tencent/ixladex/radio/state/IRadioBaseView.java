/*
 * Shared contract for radio screens: show or dismiss a progress indicator, and reach the
 * application context and host map activity.
 */
package com.tencent.ixladex.radio.state;

import android.content.Context;

import com.tencent.ixladex.MapActivity;

public interface IRadioBaseView {

    void progressDismiss();

    void progressShow();

    Context getApplicationContext();

    MapActivity getMapActivity();

}
