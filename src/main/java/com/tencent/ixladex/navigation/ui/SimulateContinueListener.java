/*
 * Click handler that calls exitNavConfirmed directly and does no tracking or dialog handling of
 * its own.
 */
package com.tencent.ixladex.navigation.ui;

import android.view.View;

class SimulateContinueListener
    implements android.view.View.OnClickListener
{

    SimulateContinueListener(final MapStateNavigation  mapstatenavigation) {
        navigation = mapstatenavigation;

    }

    public void onClick(View view)
    {
        navigation.exitNavConfirmed();
    }

    final MapStateNavigation navigation ;
}
