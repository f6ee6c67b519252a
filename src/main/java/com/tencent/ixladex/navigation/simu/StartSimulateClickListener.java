/*
 * Start button handler of NavSimuConfirmDialog that turns simulation on and enters navigation with
 * the dialog's follow mode.
 */
package com.tencent.ixladex.navigation.simu;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.common.view.BubbleManager;

class StartSimulateClickListener implements View.OnClickListener {
    final NavSimuConfirmDialog dialog;

    StartSimulateClickListener(NavSimuConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        BubbleManager.getInstance().removeBubble();
        NavSimulate.getInstance().setSimulate(true);
        // Clearing isLoadData makes NavSimulateThread stamp every replayed point with the current
        // time.
        NavSimulate.getInstance().isLoadData = false;
        MapActivity.getInstance().enter2NaviState(dialog.followMode, true,false);
        MapActivity.sRouteAddFavorite = false;
        MapActivity.sRouteLookFavorite = false;
        dialog.dismiss();
    }
}
