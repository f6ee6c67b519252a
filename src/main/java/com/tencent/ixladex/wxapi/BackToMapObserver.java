/*
 * One-shot listener: on the back-to-map broadcast intent it unregisters itself and brings the
 * welcome screen forward.
 */
package com.tencent.ixladex.wxapi;

import android.content.Intent;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapReceiver;
import com.tencent.ixladex.WelcomeActivity;
import com.tencent.ixladex.common.Observer;

class BackToMapObserver implements Observer {

    final WXManager manager;

    BackToMapObserver(WXManager wxManager) {
        manager = wxManager;
    }
    
    public void onResult(int reason, Object param) {
        // param is cast to Intent without a check, so any other object throws ClassCastException.
        if (WXManager.ACTION_BACK_SOSOMAP.equals(((Intent)param).getAction())) {
            MapReceiver.getInstance().unregisterObserver(this);
            Intent intent = new Intent(MapApplication.getContext(), WelcomeActivity.class);
            // NEW_TASK is needed because the start comes from the application context, not from an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MapApplication.getContext().startActivity(intent);
        }
    }
}
