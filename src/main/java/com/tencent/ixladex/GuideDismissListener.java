/*
 * Click handler that closes the disclaimer layout, records that the disclaimer and the guide have
 * been shown, then asks the activity to locate and show its dialogs.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.navigation.simu.NavSimulate;

class GuideDismissListener implements View.OnClickListener{
    final MapActivity activity;

    GuideDismissListener(MapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.clause_layout).setVisibility(View.GONE);
        Guide.setDisclaimerShown();
        
        Guide.setShown();
        activity.getLocate();
        activity.showDialogs();
        // In simulation mode the simulation panel is un-hidden; the null check skips a container
        // that was never set.
        if(NavSimulate.IS_ENABLE_SIMULATE() ) {
            activity.mSimulateHidden = false;
            if(activity.simulateContainer != null){
                activity.simulateContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
