/*
 * Watches the system auto-rotate setting while ScreenOrientCheck is in lock state 1 (navigation).
 * With auto-rotation off it restarts orientation monitoring; with it on it removes the overlay.
 * Any other URI, a null URI or another lock state is ignored.
 */
package com.tencent.ixladex.util;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

class RotationSettingObserver extends ContentObserver {

        final ScreenOrientCheck orientCheck;
        public RotationSettingObserver(ScreenOrientCheck orientCheckObj,Handler handler) {
            super(handler);
            orientCheck = orientCheckObj;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.d("orientdbg", "selfChange-->"+selfChange);
            if (uri != null
                    && uri.equals(Settings.System
                            .getUriFor(Settings.System.ACCELEROMETER_ROTATION))) {
                // 导航
                 if (orientCheck.lockState == 1){
                     Log.d("orientdbg", "");
                     // The result is an int: 0 means auto-rotation is off, and any other value is
                     // treated as on.
                     if(orientCheck.isAutoRotationEnabled() == 0){
                         Log.d("orientdbg", "onChange---0");
                         if (orientCheck.checkContainer != null) {
                             orientCheck.startMonitoring(orientCheck.checkContainer);
                         }
                     }else{
                         Log.d("orientdbg", "onChange---1");
                         // 自动旋转打开
                         if (orientCheck.overlayContainer != null) {
                             // The sensor is unregistered only inside this check, so with no
                             // overlay container it stays registered.
                             orientCheck.overlayContainer.removeView(orientCheck.overlayView);
                             orientCheck.unregisterSensor();
                         }
                     }
                 } 
            }
        }
}
