/*
 * Exit button handler of NavSimuConfirmDialog: it clears the bubble, stops the simulator and turns
 * its flag off, switches the map to real navigation with the dialog's follow mode, resets both
 * route favourite flags and closes the dialog.
 */
package com.tencent.ixladex.navigation.simu;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.common.view.BubbleManager;

class ExitSimulateClickListener implements View.OnClickListener {
    final NavSimuConfirmDialog dialog;

    ExitSimulateClickListener(NavSimuConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        BubbleManager.getInstance().removeBubble();

        // Simulation is stopped and flagged off before enter2NaviState, so navigation starts with
        // simulation already off.
        NavSimulate.getInstance().exitSimulate();
        NavSimulate.getInstance().setSimulate(false);
        //退出模拟，直接进入导航
        MapActivity.getInstance().enter2NaviState(dialog.followMode, false,false);
        MapActivity.sRouteAddFavorite = false;
        MapActivity.sRouteLookFavorite = false;
        dialog.dismiss();
    }
}
