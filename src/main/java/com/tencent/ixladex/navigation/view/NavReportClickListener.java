/*
 * Click listener that reports a tap to the owning NavigationView through doCallback with
 * OPEN_REPORT; the clicked view is not examined.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class NavReportClickListener implements View.OnClickListener
{
    final NavigationView navigationView;

    NavReportClickListener(NavigationView navigationView)
    {
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(View v)
    {
        this.navigationView.doCallback(NavigationView.ViewClick.OPEN_REPORT);
    }

}
