/*
 * Dismiss listener that calls exitNavConfirmed whenever its dialog closes, whatever caused the
 * dismissal.
 */
package com.tencent.ixladex.navigation.ui;

import android.content.DialogInterface;

class SimulateDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    SimulateDismissListener(final MapStateNavigation  mapstatenavigation) {
        navigation = mapstatenavigation;

    }

    public void onDismiss(DialogInterface dialoginterface)
    {
        navigation.exitNavConfirmed();
    }

    final MapStateNavigation navigation;
}
