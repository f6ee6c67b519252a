/*
 * Click handler that confirms leaving navigation: it closes any route-detail full screen, counts
 * the choice, dismisses the confirm dialog, finishes the nav record and exits.
 */
package com.tencent.ixladex.navigation.ui;

import android.view.View;

import com.tencent.ixladex.statistics.UserOpDataManager;

class ExitConfirmListener
    implements android.view.View.OnClickListener
{

    ExitConfirmListener(final MapStateNavigation navigation) {
        this.navigation = navigation;

    }

    public void onClick(View view)
    {
        if(navigation.mMapActivity.routeDetail != null)
        {
            navigation.mMapActivity.removeFullScreen(false);
            // routeDetail is set to null after removeFullScreen, so later checks of it find no
            // detail view.
            navigation.mMapActivity.routeDetail = null;
        }
        UserOpDataManager.accumulate("A_NAVI_EXIST_DIALOG_SURE");
        if(navigation.exitConfirmDialog != null)
            navigation.exitConfirmDialog.dismiss();
        navigation.finishNavRecord(true);
        // exitNav gets a null action here, whereas the arrival path forwards pendingAction.
        navigation.exitNav(true, true, null);
    }

    final MapStateNavigation navigation;
}
